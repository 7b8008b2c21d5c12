/*
 * Exercises the skin smoothing screen end to end. A PNG is written to the app's files directory
 * and passed as imagePath. Seek bars are then released to start the screen's work, and the test
 * polls until results arrive on the main thread. The helpers photo, until, shown and imagesDir are
 * also imported by StartCropActivityTest.
 */
package com.talvatec.haircut.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.talvatec.haircut.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SkinSmoothningActivityTest {

    /**
     * Writes the bitmap losslessly as PNG and returns its absolute path. FileOutputStream
     * overwrites an existing file, so reusing a name across tests only replaces the old picture.
     */
    static String photo(String name, Bitmap bitmap) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    // Waits for the screen's background task and runs what it posts back.
    static void until(BooleanSupplier done) throws InterruptedException {
        // Up to 300 rounds of 20 ms, about six seconds in all. Each round runs the queued
        // main-looper tasks so results posted by the worker are delivered. The final assert fails
        // the test if the condition never held.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }

    static Bitmap shown(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    static File imagesDir() {
        // getDir creates this private directory if it is missing, so list() below sees an empty
        // directory rather than none.
        return RuntimeEnvironment.getApplication().getDir("Images", Context.MODE_PRIVATE);
    }

    private static SkinSmoothningActivity open(Bitmap bitmap) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SkinSmoothningActivity.class)
                .putExtra("imagePath", photo("face.png", bitmap));
        return Robolectric.buildActivity(SkinSmoothningActivity.class, intent).setup().get();
    }

    private static void release(SeekBar bar, int progress) {
        bar.setProgress(progress);
        // setProgress alone does not call onStopTrackingTouch, so the listener is called by hand,
        // as a finger lifting off the bar would.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
    }

    private static int luma(int c) {
        // A plain average of R, G and B that ignores alpha. For example, 0xFF785A50 gives
        // (120+90+80)/3 = 96 and 0xFFB49682 gives (180+150+130)/3 = 153.
        return ((c >> 16 & 255) + (c >> 8 & 255) + (c & 255)) / 3;
    }

    @Test
    public void barsSmoothAndBrightenCompareShowsOriginalDoneSaves() throws Exception {
        Bitmap face = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 40; y++) {
            for (int x = 0; x < 40; x++) {
                // A checkerboard of two tones with luma 96 and 153, so horizontal neighbours
                // differ by 57 before smoothing.
                face.setPixel(x, y, (x + y) % 2 == 0 ? 0xFF785A50 : 0xFFB49682);
            }
        }
        SkinSmoothningActivity activity = open(face);
        ImageView image = activity.findViewById(R.id.imageView);
        Bitmap original = shown(image);

        release(activity.findViewById(R.id.smoothingBar), 10);
        until(() -> activity.smoothedBitmap != null);
        Bitmap smooth = shown(image);
        // Smoothing must cut the neighbour difference by more than 10 luma, i.e. to below 47 for
        // this checkerboard.
        assertTrue(Math.abs(luma(smooth.getPixel(20, 20)) - luma(smooth.getPixel(21, 20)))
                < Math.abs(luma(original.getPixel(20, 20)) - luma(original.getPixel(21, 20))) - 10);

        release(activity.findViewById(R.id.brightnessBar), 50);
        // This compares references: the brightened result arrives as a new bitmap, so the wait
        // ends when the view's bitmap instance changes.
        until(() -> shown(image) != smooth);
        Bitmap result = shown(image);
        assertTrue(luma(result.getPixel(20, 20)) > luma(smooth.getPixel(20, 20)) + 20);

        ImageView compare = activity.findViewById(R.id.btnShowOriginal);
        // While the compare button is held, the view shows the original pixels; on release, the
        // exact result bitmap comes back.
        compare.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertEquals(original.getPixel(20, 20), shown(image).getPixel(20, 20));
        compare.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        assertEquals(result, shown(image));

        activity.findViewById(R.id.done).performClick();
        // Saving finishes asynchronously, so the test polls until the activity is finishing.
        until(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        File saved = new File(shadowOf(activity).getResultIntent().getStringExtra("imagePath"));
        assertEquals(imagesDir(), saved.getParentFile());
        assertTrue(saved.getName().matches("snap_smooth\\d+\\.jpg"));
        Bitmap written = BitmapFactory.decodeFile(saved.getPath());
        // JPEG is lossy, so the written pixel only has to be within 11 luma of the shown result.
        assertTrue(Math.abs(luma(written.getPixel(20, 20)) - luma(result.getPixel(20, 20))) < 12);
    }

    @Test
    public void doneWithoutChangesClosesWithoutSaving() throws Exception {
        // No bar is moved, so done must finish with RESULT_CANCELED and write nothing to Images.
        SkinSmoothningActivity activity = open(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        activity.findViewById(R.id.done).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        String[] files = imagesDir().list();
        // list() returns null when the directory cannot be read, which is counted here as empty.
        assertEquals(0, files == null ? 0 : files.length);
    }
}
