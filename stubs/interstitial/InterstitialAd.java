// Stand-in for Google Mobile Ads' InterstitialAd (as BlurActivity uses it): every load fails as with no fill.
package interstitial;

import ads.LoadAdError;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public class InterstitialAd {
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToLoad(new LoadAdError()));
    }

    public void show(Activity activity) {
    }

    // The app passes an androidx.activity.result.c_2 (full-screen content callback); no ad ever shows to call it.
    public void setFullScreenContentCallback(Object callback) {
    }
}
