/*
 * Keeps the ad-loading calls callers expect, while the constructor and load ignore their arguments
 * and do nothing.
 */
package unnamed;

import android.app.Activity;

import com.google.android.ads.nativetemplates.TemplateView;

// Loads a native ad into the screen's template, as a plain ads stand-in: no ad is served, so the
// template stays hidden.
public class NativeAdLoader {
    public NativeAdLoader(Activity activity) {
    }

    public void load(TemplateView template) {
    }
}
