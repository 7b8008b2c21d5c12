// Stand-in for Play services' Task: an already-completed task; continuations run at once, completion listeners on the main thread.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class Task<T> {
    public final T result;

    public Task(T result) {
        this.result = result;
    }

    public Task<?> continueWithTask(Executor executor, SuccessContinuation continuation) {
        // The executor is ignored and the continuation runs at once on the calling thread, unlike
        // Play services.
        return onSuccessTask(continuation);
    }

    public Task<?> onSuccessTask(SuccessContinuation continuation) {
        return continuation.then(result);
    }

    // onSuccessTask on an executor
    public Task<?> onSuccessTask(Executor executor, SuccessContinuation continuation) {
        return onSuccessTask(continuation);
    }

    public void addOnCompleteListener(OnCompleteListener<T> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(this));
    }
}
