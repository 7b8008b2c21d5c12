/*
 * Robolectric tests for the blur screen, run with native graphics so bitmap pixels are real. start
 * puts a 200 px striped picture into the static BitmapHandover.bitmap and builds the activity,
 * which reads it during setup. Strokes go through SplashActivityTest.stroke on
 * BlurActivity.drawingView, and blurred tells a grey mixed from the stripes apart from pure black
 * or white. The activity's static fields are shared across tests, so clear wipes them after each
 * one.
 */
package com.talvatec.haircut.activities;

import static com.talvatec.haircut.activities.SplashActivityTest.stroke;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.SeekBar;

import com.talvatec.haircut.R;
import com.talvatec.haircut.draw.BlurView;
import com.talvatec.haircut.utils.BitmapHandover;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BlurActivityTest {
    static Bitmap photo;

    /**
     * BlurActivity keeps its source and blurred bitmaps in static fields, so without nulling them
     * here a later test would start from this test's pictures.
     */
    @After
    public void clear() {
        BitmapHandover.bitmap = null;
        BlurActivity.sourceBitmap = null;
        BlurActivity.blurredBitmap = null;
    }

    /** The editor's current picture (black and white stripes, 10 px) in BitmapHandover.bitmap, then the screen. */
    static BlurActivity start() {
        photo = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                // Columns alternate every 10 px because x / 10 % 2 is even for 0–9, 20–29 and so
                // on. So x = 45 (45 / 10 = 4) and x = 145 (14) are black, and the tests use them
                // as probe columns.
                photo.setPixel(x, y, x / 10 % 2 == 0 ? Color.BLACK : Color.WHITE);
            }
        }
        BitmapHandover.bitmap = photo;
        return Robolectric.buildActivity(BlurActivity.class).setup().get();
    }

    static boolean blurred(int c) {
        // A blur mixes black and white columns into grey. A red channel strictly between 25 and
        // 230 counts as blurred, which leaves room for near-black and near-white pixels.
        return Color.red(c) > 25 && Color.red(c) < 230;
    }

    /** The user drags the blur bar to its end and lets go; returns the dialog that opens. */
    static Dialog dragBlurBarToEnd() {
        SeekBar bar = BlurActivity.blurSeekBar;
        float y = bar.getHeight() / 2f;
        // The three events share down time 0 and have event times 0, 1 and 2. The drag ends at
        // width - 1 so the thumb lands on the bar's last step, which must be progress 24.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 1, MotionEvent.ACTION_MOVE, bar.getWidth() - 1, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 2, MotionEvent.ACTION_UP, bar.getWidth() - 1, y, 0));
        assertEquals(24, bar.getProgress());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void brushBlursEraserRestoresAndSaveReturnsThePicture() {
        BlurActivity a = start();
        BlurView v = BlurActivity.drawingView;
        // A horizontal stroke along row 100 blurs that row, and row 20 is far enough away to stay
        // pure black.
        stroke(v, v.drawMatrix, 20, 100, 180, 100);
        assertTrue(blurred(v.resultBitmap.getPixel(45, 100)));
        assertEquals(Color.BLACK, v.resultBitmap.getPixel(45, 20));

        a.findViewById(R.id.linearLayoutEraser).performClick();
        // The eraser stroke stops at x = 100, so x = 45 is restored to black while x = 145 keeps
        // its blur.
        stroke(v, v.drawMatrix, 20, 100, 100, 100);
        assertEquals(Color.BLACK, v.resultBitmap.getPixel(45, 100));
        assertTrue(blurred(v.resultBitmap.getPixel(145, 100)));

        a.findViewById(R.id.imageViewSaveBlur).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("done", shadowOf(a).getResultIntent().getStringExtra("MESSAGE"));
        // The saved picture comes back through BitmapHandover.bitmap, so the same three probes
        // must match what the view showed.
        assertEquals(Color.BLACK, BitmapHandover.bitmap.getPixel(45, 100));
        assertTrue(blurred(BitmapHandover.bitmap.getPixel(145, 100)));
        assertEquals(Color.BLACK, BitmapHandover.bitmap.getPixel(145, 20));
    }

    @Test
    public void movingTheBlurBarAsksFirst() throws Exception {
        BlurActivity a = start();
        BlurView v = BlurActivity.drawingView;
        stroke(v, v.drawMatrix, 20, 100, 180, 100);
        Bitmap firstBlur = BlurActivity.blurredBitmap;

        Dialog dialog = dragBlurBarToEnd();
        assertTrue(dialog.isShowing());
        // Cancel must put the bar back to its previous value of 9 and keep the blur already
        // painted.
        dialog.findViewById(R.id.textViewCancel).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(9, BlurActivity.blurSeekBar.getProgress());
        assertTrue(blurred(v.resultBitmap.getPixel(45, 100)));

        dialog = dragBlurBarToEnd();
        dialog.findViewById(R.id.textViewContinue).performClick();
        assertFalse(dialog.isShowing());
        // Continue recomputes the blur. The loop waits up to 250 × 20 ms, idling the main looper
        // each round, so the callback that hides progressDialog can run.
        for (int i = 0; i < 250 && a.progressDialog.isShowing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(a.progressDialog.isShowing());
        assertNotSame(firstBlur, BlurActivity.blurredBitmap);
        assertEquals(25, v.blurRadius);
        // The new radius discards the painted strokes, so the probe is black again until a fresh
        // stroke is drawn.
        assertEquals(Color.BLACK, v.resultBitmap.getPixel(45, 100));
        stroke(v, v.drawMatrix, 20, 100, 180, 100);
        int stronger = v.resultBitmap.getPixel(45, 100);
        // A larger radius pulls in more white from neighbouring columns, so the black column's red
        // value must rise by more than 20 over the first blur.
        assertTrue(Color.red(stronger) > Color.red(firstBlur.getPixel(45, 100)) + 20);
    }
}
