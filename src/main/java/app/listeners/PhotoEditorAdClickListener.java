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
        // With no ad manager, or with ads disabled, the photo is saved at once; with ads enabled,
        // an interstitial is then loaded for the next save.
        if (adManager == null || AdsConfig.isPremium) {
            activity.savePhoto();
            if (!AdsConfig.isPremium) {
                activity.loadInterstitialAd();
                return;
            }
            return;
        }
        adManager.show(activity);
        // The close callback is set after show, on the same manager.
        activity.adManager.setCallback(new AdCloseListener(activity));
    }
}
