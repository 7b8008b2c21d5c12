/*
 * An empty callback passed to mobile ads initialization; the status it receives is ignored and
 * starts nothing.
 */
package app.listeners;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Ads initialization callback of the eraser; nothing waits for it.
 */
public final class AdsInitListener implements OnInitializationCompleteListener {
    @Override
    public final void onInitializationComplete() {
    }
}
