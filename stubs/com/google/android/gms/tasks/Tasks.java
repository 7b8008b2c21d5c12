// Stand-in for Play services' Tasks: call runs the callable at once; forResult is a completed task.
package com.google.android.gms.tasks;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public class Tasks {
    public static <T> Task<T> call(Executor executor, Callable<T> callable) {
        try {
            return forResult(callable.call());
        } catch (Exception ex) {
            // Throws on the caller's thread; Play services' Tasks.call gives a failed task
            // instead.
            throw new IllegalStateException(ex);
        }
    }

    public static <T> Task<T> forResult(T result) {
        return new Task<>(result);
    }
}
