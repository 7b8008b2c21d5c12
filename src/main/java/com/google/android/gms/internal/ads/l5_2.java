// App logic that R8 parked in a library package: j is the bitmap one screen hands to the next.
package com.google.android.gms.internal.ads;

import android.graphics.Bitmap;

public final class l5_2 {
    public static Bitmap j;
}
