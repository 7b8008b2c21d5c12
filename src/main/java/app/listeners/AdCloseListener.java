/*
 * Connects the interstitial's events to PhotoEditorActivity. It is set through
 * AdManager.setCallback, and all three events act on the editor activity it holds.
 */
package app.listeners;

import com.talvatec.haircut.activities.PhotoEditorActivity;

/**
 * The editor's interstitial callback: when the ad closes or fails to show, the save goes on; once
 * shown, the ad is used up.
 */
public final class AdCloseListener extends com.google.android.gms.ads.FullScreenContentCallback {
    public final PhotoEditorActivity activity;

    public AdCloseListener(PhotoEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        activity.savePhoto();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent() {
        activity.savePhoto();
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        // The reference is cleared when the ad is shown, not when it is dismissed, so the
        // activity's adManager is already null while the ad is still on screen.
        activity.adManager = null;
    }
}
