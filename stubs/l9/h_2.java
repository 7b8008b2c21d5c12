// Stand-in for Firebase's ConfigGetParameterHandler (R8 l9.h_2): c is the active cache, d the defaults.
package l9;

public class h_2 {
    public final d_2 c;
    public final d_2 d;

    public h_2(d_2 active, d_2 defaults) {
        c = active;
        d = defaults;
    }

    public static e_2 c(d_2 cache) {
        return cache.value;
    }

    // Tells listeners which value was read; there are none here.
    public void b(e_2 container, String key) {
    }
}
