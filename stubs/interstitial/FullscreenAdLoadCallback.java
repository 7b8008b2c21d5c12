// Stand-in for Google Mobile Ads' InterstitialAdLoadCallback (renamed, as SplashActivity uses it).
package interstitial;

import adcore.LoadFailure;

public abstract class FullscreenAdLoadCallback {
    public abstract void onLoadFailed(LoadFailure failure);

    public abstract void onLoaded(Object ad);
}
