// Stand-in for Play services' Tasks (R8 x6.l_2): c = call (runs the callable at once), e = forResult.
package x6;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public class l_2 {
    public static <T> i_2<T> c(Executor executor, Callable<T> callable) {
        try {
            return e(callable.call());
        } catch (Exception ex) {
            throw new IllegalStateException(ex);
        }
    }

    public static <T> i_2<T> e(T result) {
        return new i_2<>(result);
    }
}
