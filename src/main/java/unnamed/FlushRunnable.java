/*
 * Runnable adapter that calls flush on the wrapped task whenever it runs.
 */
package unnamed;

public final class FlushRunnable implements Runnable {
    public final Task job;

    public FlushRunnable(Task job) {
        this.job = job;
    }

    @Override
    public final void run() {
        this.job.flush();
    }
}
