package app.listeners;

import com.talvatec.haircut.activities.PhotoEditorActivity;

/**
 * The editor's interstitial callback: when the ad closes or fails to show, the save goes on; once
 * shown, the ad is used up.
 */
public final class AdCloseListener extends androidx.activity.result.c_2 {
    public final PhotoEditorActivity activity;

    public AdCloseListener(PhotoEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void b() {
        activity.loadAdsConfig();
    }

    @Override
    public final void c() {
        activity.loadAdsConfig();
    }

    @Override
    public final void e() {
        activity.adManager = null;
    }
}
