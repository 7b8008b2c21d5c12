// Stand-in for Google Mobile Ads' InterstitialAdLoadCallback (as BlurActivity uses it).
package interstitial;

import ads.LoadAdError;

public abstract class InterstitialAdLoadCallback {
    public abstract void onAdFailedToLoad(LoadAdError error);

    public abstract void onAdLoaded(Object ad);
}
