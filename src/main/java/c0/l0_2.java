// App logic that R8 parked in a library package: a is the step that ends a task chain with an empty result.
package c0;

import x6.SuccessContinuation;
import x6.l_2;

public final class l0_2 {
    public static final SuccessContinuation a = result -> l_2.e(null);
}
