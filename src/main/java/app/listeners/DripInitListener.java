package app.listeners;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Ads initialization callback; its handler changes no state.
 */
public final class DripInitListener implements OnInitializationCompleteListener {
    public final void onInitializationComplete() {
    }
}
