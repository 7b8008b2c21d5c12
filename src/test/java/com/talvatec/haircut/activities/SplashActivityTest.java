/*
 * Tests the colour-splash editor. The picture arrives through BitmapHandover.bitmap and is shown
 * in grey. Strokes with the colour brush restore the original red into SplashView.resultBitmap,
 * the gray brush paints grey back, and the manual brush paints a colour picked from a slider.
 * Touches are given in picture coordinates and mapped through the view's matrix, so they land on
 * known pixels. Save writes the result back to BitmapHandover and returns RESULT_OK, while close
 * leaves the handed-over bitmap as it was. SplashActivity keeps its view and seek bars in static
 * fields, which the tests read directly.
 */
package com.talvatec.haircut.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.talvatec.haircut.R;
import com.talvatec.haircut.draw.SplashView;
import com.talvatec.haircut.utils.BitmapHandover;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SplashActivityTest {
    /**
     * Opaque red, so a pixel restored to colour differs clearly from its grey version, which has
     * equal channels.
     */
    static final int RED = 0xFFC81E1E;

    @After
    public void clear() {
        BitmapHandover.bitmap = null;
        SplashActivity.sourceBitmap = null;
    }

    /** The editor's current picture (all red) in BitmapHandover.bitmap, then the screen started for a result. */
    static SplashActivity start() {
        // Every pixel of the input is RED, so any painted colour or grey can be told apart from
        // the original.
        Bitmap photo = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(RED);
        BitmapHandover.bitmap = photo;
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    /** A finger stroke through the given picture points, in the view's coordinates. */
    static void stroke(View view, Matrix toView, float... xy) {
        // mapPoints overwrites its array in place, so the mapping works on a copy.
        float[] p = xy.clone();
        toView.mapPoints(p);
        for (int i = 0; i < p.length; i += 2) {
            // The first point is DOWN, the last is UP and the rest are MOVE. With only one pair, i
            // == 0 wins and no UP is sent, while two pairs at the same spot make a tap.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == p.length - 2 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // The event time is the point's array index, so times within one stroke strictly
            // increase.
            view.dispatchTouchEvent(MotionEvent.obtain(0, i, action, p[i], p[i + 1], 0));
        }
    }

    static boolean grey(int c) {
        // Equal channels count as grey; pure black and pure white pass too.
        return Color.red(c) == Color.green(c) && Color.green(c) == Color.blue(c);
    }

    @Test
    public void colourGrayAndManualBrushesThenSaveReturnsThePicture() {
        SplashActivity a = start();
        SplashView v = SplashActivity.drawingView;
        Bitmap shot = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(shot));
        // Before any stroke, the rendered centre of the view is grey.
        assertTrue(grey(shot.getPixel(v.getWidth() / 2, v.getHeight() / 2)));

        // One zigzag stroke along y=50 and then y=100 with the default brush, which paints the
        // original red back.
        stroke(v, v.matrix, 20, 50, 180, 50, 20, 100, 180, 100);
        assertEquals(RED, v.resultBitmap.getPixel(100, 50));
        a.findViewById(R.id.linearLayoutGray).performClick();
        // The gray brush along y=100 turns that row grey again, while y=50 stays red.
        stroke(v, v.matrix, 20, 100, 180, 100);
        assertTrue(grey(v.resultBitmap.getPixel(100, 100)));

        a.findViewById(R.id.linearLayoutManual).performClick();
        assertEquals(View.VISIBLE, a.colorLayout.getVisibility());
        // Runs the pending layout so the slider has a width before touches reach it.
        shadowOf(Looper.getMainLooper()).idle();
        View slider = a.findViewById(R.id.color_slider);
        // A touch at the slider's left end picks a red-dominant colour; a touch at 45% of its
        // width picks a blue-dominant one, as the two assertions require.
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 2, 5, 0));
        stroke(v, v.matrix, 20, 150, 180, 150);
        int first = v.resultBitmap.getPixel(100, 150);
        assertTrue(Color.red(first) > Color.blue(first) + 30);
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, slider.getWidth() * .45f, 5, 0));
        // The second stroke along the same row replaces the first colour, so only the latest pick
        // shows.
        stroke(v, v.matrix, 20, 150, 180, 150);
        int tinted = v.resultBitmap.getPixel(100, 150);
        assertTrue(Color.blue(tinted) > Color.red(tinted) + 30);

        a.findViewById(R.id.imageViewSaveSplash).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("done", shadowOf(a).getResultIntent().getStringExtra("MESSAGE"));
        // Row 190 was never painted, so it stays grey; rows 50, 100 and 150 keep red, grey and the
        // tinted colour from the strokes above.
        assertEquals(RED, BitmapHandover.bitmap.getPixel(100, 50));
        assertTrue(grey(BitmapHandover.bitmap.getPixel(100, 100)));
        assertEquals(tinted, BitmapHandover.bitmap.getPixel(100, 150));
        assertTrue(grey(BitmapHandover.bitmap.getPixel(100, 190)));
    }

    @Test
    public void barsChangeTheBrushAndZoomFitResetWork() {
        SplashActivity a = start();
        SplashView v = SplashActivity.drawingView;
        stroke(v, v.matrix, 20, 100, 180, 100);
        // (100,140) is 40 pixels below the stroke, so before the brush grows it still shows
        // unpainted grey.
        int grey = v.resultBitmap.getPixel(100, 140);
        assertTrue(grey(grey));
        // A size of 90 widens the brush enough for a stroke along y=100 to cover y=140.
        SplashActivity.sizeSeekBar.setProgress(90);
        SplashActivity.opacitySeekBar.setProgress(105);
        // Opacity 120 of 255: a stroke of many moves, and a tap, each paint about half of the colour.
        int half = Color.red(grey) + (Color.red(RED) - Color.red(grey)) * 120 / 255;
        // Five overlapping points must not build up past one coat: the result still matches a
        // single layer at that opacity, the same as a tap.
        stroke(v, v.matrix, 20, 100, 60, 100, 100, 100, 140, 100, 180, 100);
        assertEquals(half, Color.red(v.resultBitmap.getPixel(100, 140)), 3);
        stroke(v, v.matrix, 100, 185, 100, 185);
        assertEquals(half, Color.red(v.resultBitmap.getPixel(100, 185)), 3);

        // In zoom mode, a drag moves the view matrix instead of painting: the matrix changes, and
        // (100,20), which no stroke touched, stays grey.
        a.findViewById(R.id.linearLayoutZoom).performClick();
        Matrix fitted = new Matrix(v.matrix);
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 1, MotionEvent.ACTION_MOVE, 150, 120, 0));
        assertNotEquals(fitted, v.matrix);
        assertTrue(grey(v.resultBitmap.getPixel(100, 20)));
        // Fit restores exactly the matrix captured just after zoom mode was chosen.
        a.findViewById(R.id.linearLayoutFit).performClick();
        assertEquals(fitted, v.matrix);

        // Reset returns the painted row at y=100 to grey.
        a.findViewById(R.id.linearLayoutReset).performClick();
        assertTrue(grey(v.resultBitmap.getPixel(100, 100)));
    }

    @Test
    public void withNoPictureTheScreensCloseAndADestroyedSplashStopsTicking() {
        // BitmapHandover.bitmap is null at this point, and BlurActivity.sourceBitmap is set null,
        // so both screens finish straight from setup.
        BlurActivity.sourceBitmap = null;
        assertTrue(Robolectric.buildActivity(SplashActivity.class).setup().get().isFinishing());
        assertTrue(Robolectric.buildActivity(BlurActivity.class).setup().get().isFinishing());

        BitmapHandover.bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        // After the full lifecycle down to destroy, advancing the main looper five seconds must
        // leave no scheduled task, so nothing posted by the splash screen keeps repeating.
        Robolectric.buildActivity(SplashActivity.class).setup().pause().stop().destroy();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    @Test
    public void closeReturnsNoResultAndKeepsThePicture() {
        SplashActivity a = start();
        Bitmap before = BitmapHandover.bitmap;
        stroke(SplashActivity.drawingView, SplashActivity.drawingView.matrix, 20, 100, 180, 100);
        a.findViewById(R.id.imageViewCloseSplash).performClick();
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(a).getResultCode());
        // assertSame: closing must not replace the handed-over bitmap, even after a stroke.
        assertSame(before, BitmapHandover.bitmap);
    }
}
