package imaging;

import android.graphics.Bitmap;

/**
 * Receives a rendered bitmap.
 */
public interface BitmapCallback {
    void onBitmapReady(Bitmap bitmap);
}
