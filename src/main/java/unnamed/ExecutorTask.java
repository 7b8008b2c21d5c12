/*
 * Hands a position range to the owner's executor: running it does not do the work itself but
 * queues a new TaskRunnable carrying the owner and both positions.
 */
package unnamed;

public final class ExecutorTask implements Runnable {
    public final TaskScheduler owner;
    public final int startPosition;
    public final int endPosition;

    @Override
    public final void run() {
        owner.executor.execute(new TaskRunnable(owner, startPosition, endPosition));
    }

    public ExecutorTask(TaskScheduler owner, int startPosition, int endPosition) {
        this.owner = owner;
        this.startPosition = startPosition;
        this.endPosition = endPosition;
    }
}
