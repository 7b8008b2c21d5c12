// App logic that R8 parked in a library package: d tells whether a string is non-null and non-empty.
package com.google.android.gms.internal.ads;

public final class fm0 {
    public static boolean d(String s) {
        return s != null && !s.isEmpty();
    }
}
