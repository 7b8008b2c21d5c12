// Stand-in for FirebaseRemoteConfig (R8 k9.b_2): in-memory defaults, fetched and active values; the boolean "forceUpdate" asks a forced update.
package k9;

import java.util.concurrent.Executor;

import update.UpdatePolicy;

public class b_2 implements UpdatePolicy {
    public final Executor b = Runnable::run;
    public final l9.d_2 e = new l9.d_2();
    public final com.google.firebase.remoteconfig.internal.a_2 f = new com.google.firebase.remoteconfig.internal.a_2();
    public final l9.h_2 g = new l9.h_2(new l9.d_2(), e);

    // Read as Home reads its version: the active (fetched) value, else the default, else false.
    @Override
    public boolean isForceUpdate() {
        for (l9.d_2 cache : new l9.d_2[]{g.c, g.d}) {
            l9.e_2 values = l9.h_2.c(cache);
            if (values != null && values.b.has("forceUpdate")) {
                return values.b.optBoolean("forceUpdate");
            }
        }
        return false;
    }
}
