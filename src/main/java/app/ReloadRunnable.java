/*
 * Runnable that calls init on the static SplashActivity.drawingView, so it acts on that shared
 * view whichever activity instance it was built with.
 */
package app;

import com.talvatec.haircut.activities.SplashActivity;

/**
 * Starts the splash picture over from the source photo.
 */
public final class ReloadRunnable implements Runnable {
    public final SplashActivity activity;

    public ReloadRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SplashActivity.drawingView.init();
    }
}
