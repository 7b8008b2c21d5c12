package app.listeners;

import android.view.View;

import app.ads.AdManager;
import config.AdsConfig;
import com.talvatec.haircut.activities.PhotoEditorActivity;

public final class PhotoEditorAdClickListener implements View.OnClickListener {
    public final PhotoEditorActivity activity;
    public PhotoEditorAdClickListener(PhotoEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        PhotoEditorActivity activity = this.activity;
        AdManager adManager = activity.adManager;
        // With no ad manager, or with ads disabled, the config is reloaded. The interstitial is
        // shown only if ads are enabled after that reload.
        if (adManager == null || AdsConfig.isPremium) {
            activity.loadAdsConfig();
            if (!AdsConfig.isPremium) {
                activity.showInterstitialAd();
                return;
            }
            return;
        }
        adManager.show(activity);
        // The close callback is set after show, on the same manager.
        activity.adManager.setCallback(new AdCloseListener(activity));
    }
}
