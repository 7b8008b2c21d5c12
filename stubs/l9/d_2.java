// Stand-in for Firebase's ConfigCacheClient (R8 l9.d_2): holds one config container in memory; d = put, b = get.
package l9;

import x6.i_2;
import x6.l_2;

public class d_2 {
    e_2 value;

    public i_2<e_2> d(e_2 container) {
        value = container;
        return l_2.e(container);
    }

    public i_2<e_2> b() {
        return l_2.e(value);
    }
}
