// Stand-in for FirebaseRemoteConfig (R8 k9.b_2): in-memory defaults, fetched and active values; never asks a forced update.
package k9;

import java.util.concurrent.Executor;

import update.UpdatePolicy;

public class b_2 implements UpdatePolicy {
    public final Executor b = Runnable::run;
    public final l9.d_2 e = new l9.d_2();
    public final com.google.firebase.remoteconfig.internal.a_2 f = new com.google.firebase.remoteconfig.internal.a_2();
    public final l9.h_2 g = new l9.h_2(new l9.d_2(), e);

    @Override
    public boolean isForceUpdate() {
        return false;
    }
}
