/*
 * Prepares the eraser screen's image in the background: it copies the static
 * EraserBgActivity.cachedBitmap, wraps it in a transparent border, fits it to the screen and then
 * dismisses the progress dialog. It writes fields on both the activity class and the instance. A
 * missing bitmap, or any caught error, sets isImporting to true.
 */
package app.listeners;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import utils.BitmapUtils;
import com.talvatec.haircut.activities.EraserBgActivity;

public final class BitmapPaddingTask implements Runnable {
    public final EraserBgActivity activity;
    public final ProgressDialog dialog;
    public BitmapPaddingTask(EraserBgActivity eraserBgActivity, ProgressDialog progressDialog) {
        this.activity = eraserBgActivity;
        this.dialog = progressDialog;
    }

    @Override
    public final void run() {
        try {
            Bitmap originalBitmap = EraserBgActivity.cachedBitmap;
            if (originalBitmap == null) {
                activity.isImporting = true;
            } else {
                activity.sourceBitmap = originalBitmap.copy(originalBitmap.getConfig(), true);
                int padding = BitmapUtils.dpToPx(activity, 42.0f);
                // The target size is taken from the unpadded bitmap, because cachedBitmap is
                // replaced with the padded one a few lines below.
                EraserBgActivity.targetWidth = EraserBgActivity.cachedBitmap.getWidth();
                EraserBgActivity.targetHeight = EraserBgActivity.cachedBitmap.getHeight();
                // Surround the bitmap with a transparent border on every side
                Bitmap createBitmap = Bitmap.createBitmap(EraserBgActivity.cachedBitmap.getWidth() + padding + padding, EraserBgActivity.cachedBitmap.getHeight() + padding + padding, EraserBgActivity.cachedBitmap.getConfig());
                Canvas canvas = new Canvas(createBitmap);
                canvas.drawColor(Color.TRANSPARENT);
                // The same offset is used on both axes. If padding comes out as 100 px, a 1000×800
                // bitmap becomes 1200×1000 and is drawn at (100, 100), leaving 100 px of
                // transparency on each side.
                float offset = padding;
                canvas.drawBitmap(EraserBgActivity.cachedBitmap, offset, offset, null);
                EraserBgActivity.cachedBitmap = createBitmap;
                // Scaling runs when the padded bitmap is wider than screenWidth, taller than
                // canvasHeight, or smaller in both. A bitmap that matches one bound exactly and is
                // smaller in the other is left as it is.
                if (createBitmap.getWidth() > activity.screenWidth || EraserBgActivity.cachedBitmap.getHeight() > activity.canvasHeight || (EraserBgActivity.cachedBitmap.getWidth() < activity.screenWidth && EraserBgActivity.cachedBitmap.getHeight() < activity.canvasHeight)) {
                    EraserBgActivity.cachedBitmap = BitmapUtils.scaleBitmap(EraserBgActivity.cachedBitmap, activity.screenWidth, activity.canvasHeight);
                }
            }
            Thread.sleep(1000L);
        } catch (OutOfMemoryError outOfMemoryError) {
            outOfMemoryError.printStackTrace();
            activity.isImporting = true;
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
            activity.isImporting = true;
            dialog.dismiss();
        }
        dialog.dismiss();
    }
}
