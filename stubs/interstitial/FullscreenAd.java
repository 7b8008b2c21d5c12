// Stand-in for Google Mobile Ads' InterstitialAd (renamed, as SplashActivity uses it): every load fails as with no fill.
package interstitial;

import adcore.LoadFailure;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public class FullscreenAd {
    public static void load(Context context, String adUnitId, AdRequest request, FullscreenAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onLoadFailed(new LoadFailure()));
    }

    public void show(Activity activity) {
    }

    // The app passes an androidx.activity.result.c_2 (full-screen content callback); no ad ever shows to call it.
    public void setContentCallback(Object callback) {
    }
}
