/*
 * Wraps one loaded InterstitialAd. The callback passed to setCallback receives the ad's
 * full-screen events, as AdCloseListener does for the editor's save.
 */
package app.ads;

import android.app.Activity;

import app.listeners.AdCloseListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * A loaded interstitial: show it, and hear when it is closed.
 */
public class AdManager {
    public final InterstitialAd ad;

    public AdManager(InterstitialAd ad) {
        this.ad = ad;
    }

    public void show(Activity activity) {
        ad.show(activity);
    }

    public void setCallback(AdCloseListener callback) {
        ad.setFullScreenContentCallback(callback);
    }
}
