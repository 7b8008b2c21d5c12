// Stand-in for Firebase's ConfigFetchHandler (R8 a_2): no server; a test may set the values a fetch gets.
package com.google.firebase.remoteconfig.internal;

import java.util.Map;
import java.util.concurrent.Executor;

public class a_2 {
    // Default minimum fetch interval: 12 hours.
    public static final long i = 43200L;

    // Test hook: the values the server serves; null (the default) means offline.
    public static Map<String, String> serverValues;

    public final b_2 g = new b_2();
    public final l9.d_2 e = new l9.d_2();
    public final Executor c = Runnable::run;
}
