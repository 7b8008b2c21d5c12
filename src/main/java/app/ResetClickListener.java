/*
 * Click listener that calls init on the static SplashActivity.drawingView, the same call
 * ReloadRunnable makes, so a tap and a reload leave the view in the same state.
 */
package app;

import android.view.View;

import com.talvatec.haircut.activities.SplashActivity;

/**
 * Reset: the picture turns all grey again, fitted to the view.
 */
public final class ResetClickListener implements View.OnClickListener {
    public final SplashActivity activity;

    public ResetClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SplashActivity.drawingView.init();
    }
}
