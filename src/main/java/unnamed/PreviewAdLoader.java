/*
 * The constructor and both load methods ignore their input and do nothing, so callers may use
 * either method name.
 */
package unnamed;

import android.app.Activity;

// The screens' interstitial loader, as a plain ads stand-in: no ad is loaded or shown.
public class PreviewAdLoader {
    public PreviewAdLoader(Activity activity, boolean showWhenLoaded) {
    }

    public void load() {
    }

    public void loadAd() {
    }
}
