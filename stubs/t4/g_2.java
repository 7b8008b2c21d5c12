// Stand-in for a Firebase merged lambda (R8 t4.g_2); only case 4 is used here: activate, the fetched values become the active ones.
package t4;

import x6.SuccessContinuation;
import x6.i_2;
import x6.l_2;

public class g_2 implements SuccessContinuation {
    private final k9.b_2 config;

    public g_2(int which, Object config) {
        this.config = (k9.b_2) config;
    }

    @Override
    public i_2<?> then(Object unused) {
        l9.e_2 fetched = l9.h_2.c(config.f.e);
        if (fetched == null) {
            return l_2.e(false);
        }
        config.g.c.d(fetched);
        return l_2.e(true);
    }
}
