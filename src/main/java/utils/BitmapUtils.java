/*
 * Static helpers for loading, scaling, padding and masking bitmaps; scaleDown and padBitmap both
 * build on scaleBitmap's aspect-keeping fit.
 */
package utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import java.io.IOException;
import java.io.InputStream;

/**
 * Bitmap helpers of the drip and eraser screens.
 */
public class BitmapUtils {

    public static int dpToPx(Context context, float dp) {
        // Example: 8 dp at density 3 gives 24 px; at density 1.5 it gives 12 px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** Decodes assets/path; null when the asset is missing or not an image. */
    public static Bitmap loadAssetBitmap(Context context, String path) {
        try (InputStream in = context.getAssets().open(path)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Same as loadAssetBitmap, including the null on failure.
     */
    public static Bitmap loadAsset(Context context, String path) {
        return loadAssetBitmap(context, path);
    }

    public static Bitmap loadScaledBitmap(Context context, int drawableRes, int width, int height) {
        // Decodes at the resource's density-scaled size, then stretches to exactly width x height,
        // without keeping the aspect.
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), drawableRes);
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /** Nothing is cached here, so there is nothing to free. */
    public static void releaseDrawable(int drawableRes, Context context) {
    }

    /** Fits the bitmap into maxWidth x maxHeight, keeping its aspect, up or down. */
    public static Bitmap scaleBitmap(Bitmap bitmap, int maxWidth, int maxHeight) {
        // The smaller ratio wins so that both sides fit: 640x320 into 100x100 gives min(0.156,
        // 0.3125), hence 100x50.
        float scale = Math.min(maxWidth / (float) bitmap.getWidth(), maxHeight / (float) bitmap.getHeight());
        // Math.max keeps a very thin bitmap from scaling to zero pixels, which createScaledBitmap
        // rejects.
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }

    /** Like scaleBitmap, but a bitmap that already fits is returned as it is. */
    public static Bitmap scaleDown(Bitmap bitmap, int maxWidth, int maxHeight) {
        if (bitmap.getWidth() <= maxWidth && bitmap.getHeight() <= maxHeight) {
            return bitmap;
        }
        return scaleBitmap(bitmap, maxWidth, maxHeight);
    }

    /** A width x height transparent bitmap with the given one fitted into its centre. */
    public static Bitmap padBitmap(Bitmap bitmap, int width, int height) {
        Bitmap fitted = scaleBitmap(bitmap, width, height);
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Centred offsets: a 100x50 fit in 100x100 is drawn at (0, 25), and the rest stays
        // transparent.
        new Canvas(out).drawBitmap(fitted, (width - fitted.getWidth()) / 2f, (height - fitted.getHeight()) / 2f, null);
        return out;
    }

    /** The source's pixels where the edited bitmap keeps alpha. */
    public static Bitmap composite(Bitmap source, Bitmap edited) {
        // A mutable ARGB copy, so the canvas can draw into it while the source stays untouched.
        Bitmap out = source.copy(Bitmap.Config.ARGB_8888, true);
        Paint paint = new Paint();
        // DST_IN keeps the destination's colour and multiplies its alpha by the edited bitmap's
        // alpha; edited is drawn at the origin, so its pixels line up with the source from the
        // top-left corner.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        new Canvas(out).drawBitmap(edited, 0, 0, paint);
        return out;
    }
}
