// Stand-in for Google Mobile Ads' InterstitialAd: every load fails as with no fill.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public class InterstitialAd {
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToLoad(new LoadAdError()));
    }

    /**
     * Shows nothing, unlike a real interstitial; load never hands one out.
     */
    public void show(Activity activity) {
    }

    // No ad ever shows to call it.
    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
    }
}
