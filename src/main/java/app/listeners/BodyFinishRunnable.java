/*
 * Closes the held BodyActivity when run, so finishing can be passed around as a task.
 */
package app.listeners;

import com.talvatec.haircut.activities.BodyActivity;

public final class BodyFinishRunnable implements Runnable {

    public final BodyActivity activity;

    public BodyFinishRunnable(BodyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.finish();
    }
}
