package androidx.lifecycle;

import android.content.Context;
import android.graphics.Bitmap;

import utils.BitmapUtils;

/**
 * The profile frames' asset loader: decodes a bitmap from the app's assets (null if missing).
 */
public final class h0_2 {
    public static Bitmap c(Context context, String path) {
        return BitmapUtils.loadAssetBitmap(context, path);
    }
}
