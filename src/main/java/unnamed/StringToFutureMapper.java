/*
 * Stateless shared mapper that turns a String into a TaskFuture through Tasks.fromCallable. Any
 * non-String input throws ClassCastException.
 */
package unnamed;

public final class StringToFutureMapper implements Mapper {
    public static final StringToFutureMapper INSTANCE = new StringToFutureMapper();

    @Override
    public final TaskFuture apply(Object obj) {
        return Tasks.fromCallable(new TaskCallable((String) obj));
    }
}
