/*
 * Mirrors the bitmap behind an ImageView by drawing it through a scale matrix into a new bitmap of
 * the same size and showing that. Mode 2 scales x by -1, and any other mode scales y by -1. A
 * drawable that is not a BitmapDrawable is left as it is.
 */
package ac;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Mirrors the bitmap an ImageView shows: mode 2 left to right, any other mode top to bottom.
 */
public class ImageFlipper {
    public static void flip(ImageView view, int mode) {
        Drawable drawable = view.getDrawable();
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            Matrix matrix = new Matrix();
            matrix.preScale(mode == 2 ? -1 : 1, mode == 2 ? 1 : -1);
            view.setImageBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true));
        }
    }
}
