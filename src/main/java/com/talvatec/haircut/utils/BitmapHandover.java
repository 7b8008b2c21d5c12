// The bitmap one screen hands to the next.
package com.talvatec.haircut.utils;

import android.graphics.Bitmap;

public final class BitmapHandover {
    /**
     * Static, so the bitmap stays reachable until the field is reassigned.
     */
    public static Bitmap bitmap;
}
