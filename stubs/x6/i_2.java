// Stand-in for Play services' Task (R8 x6.i_2): an already-completed task; continuations run at once, completion listeners on the main thread.
package x6;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class i_2<T> {
    public final T result;

    public i_2(T result) {
        this.result = result;
    }

    // continueWithTask
    public i_2<?> i(Executor executor, SuccessContinuation continuation) {
        return q(continuation);
    }

    // onSuccessTask
    public i_2<?> q(SuccessContinuation continuation) {
        return continuation.then(result);
    }

    // onSuccessTask on an executor
    public i_2<?> p(Executor executor, SuccessContinuation continuation) {
        return q(continuation);
    }

    // addOnCompleteListener
    public void c(d_2<T> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.e(this));
    }
}
