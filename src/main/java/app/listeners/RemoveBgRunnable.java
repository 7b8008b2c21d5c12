/*
 * Runnable that calls the static RemoveBgActivity.startBackgroundRemoval for the captured
 * activity, so the start can be posted to a handler or thread.
 */
package app.listeners;

import com.talvatec.haircut.activities.RemoveBgActivity;

public final class RemoveBgRunnable implements Runnable {
    public final RemoveBgActivity activity;
    public RemoveBgRunnable(RemoveBgActivity removeBgActivity) {
        this.activity = removeBgActivity;
    }

    @Override
    public final void run() {
        RemoveBgActivity.startBackgroundRemoval(this.activity);
    }
}
