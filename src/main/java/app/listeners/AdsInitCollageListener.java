package app.listeners;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Ads initialization callback of the collage screen; nothing waits for it.
 */
public final class AdsInitCollageListener implements OnInitializationCompleteListener {
    @Override
    public final void onInitializationComplete() {
    }
}
