// Stand-in for FirebaseRemoteConfigSettings (R8 k9.g_2) and its builder a_2: a is the minimum fetch interval in seconds.
package k9;

public class g_2 {
    public final long a;

    public g_2(a_2 builder) {
        a = builder.a;
    }

    public static class a_2 {
        public long a;
    }
}
