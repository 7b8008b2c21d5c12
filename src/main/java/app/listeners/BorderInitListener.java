/*
 * Completion callback for mobile ads initialization that takes no action when it fires.
 */
package app.listeners;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class BorderInitListener implements OnInitializationCompleteListener {
    @Override
    public final void onInitializationComplete() {
    }
}
