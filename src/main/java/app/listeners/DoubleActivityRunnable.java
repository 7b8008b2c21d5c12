/*
 * Runnable that calls the static DoubleActivity.startProcessing for the captured activity, so the
 * call can be posted to a handler or thread.
 */
package app.listeners;

import com.talvatec.haircut.activities.DoubleActivity;

public final class DoubleActivityRunnable implements Runnable {
    public final DoubleActivity activity;
    public DoubleActivityRunnable(DoubleActivity doubleActivity) {
        this.activity = doubleActivity;
    }

    @Override
    public final void run() {
        DoubleActivity.startProcessing(this.activity);
    }
}
