/*
 * Keeps one shared loader whose limit is the screen's longer side, read once from the first
 * context given. loadBitmap reads only the file's bounds, picks a power-of-two sample from them,
 * then decodes with it.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

// Decodes a picture file, sampled down to about the screen's size.
public final class BitmapLoader {
    private static BitmapLoader instance;
    private final int maxSide;

    private BitmapLoader(Context context) {
        maxSide = Math.max(context.getResources().getDisplayMetrics().widthPixels,
                context.getResources().getDisplayMetrics().heightPixels);
    }

    /**
     * Created on the first call only; later contexts are ignored, so maxSide always reflects the
     * first one's display.
     */
    public static BitmapLoader getInstance(Context context) {
        if (instance == null) {
            instance = new BitmapLoader(context);
        }
        return instance;
    }

    public Bitmap loadBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Bounds-only pass: fills outWidth and outHeight without allocating pixels.
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles while halving once more still leaves at least maxSide, so the decoded longer
        // side stays at or above maxSide. Example: 4000x3000 with maxSide 1920 gives
        // 4000/2=2000≥1920, so sample 2, then 4000/4=1000<1920 stops, giving 2000x1500.
        while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= maxSide) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
