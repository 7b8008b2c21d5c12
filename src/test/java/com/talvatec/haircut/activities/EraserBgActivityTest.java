/*
 * Robolectric tests for the background eraser, opened for a result from the Drip screen with
 * DripActivityTest's photo. openFrom clicks Drip's Eraser button, builds EraserBgActivity from the
 * started intent and waits until the picture is imported into editorView. The helpers turn points
 * of the 200 px cut-out into editor bitmap pixels and touch positions, allowing for the 42 px of
 * padding the import adds on each side. The tests cover erase and restore strokes, lasso keep and
 * cut, zoom, auto erase by colour, undo and redo, and early exits. Crashes on other threads are
 * caught through the default uncaught exception handler.
 */
package com.talvatec.haircut.activities;

import static com.talvatec.haircut.activities.DripActivityTest.settle;
import static com.talvatec.haircut.activities.DripActivityTest.startDrip;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import com.talvatec.haircut.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import config.AdsConfig;
import editor.EditorView;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EraserBgActivityTest {
    /**
     * The caller screen and the intent it started, kept so a result can be handed back to the same
     * Drip activity.
     */
    DripActivity drip;
    Intent request;

    @Before
    public void reset() {
        AdsConfig.isPremium = false;
        // Cleared before each test so the eraser starts from the picture Drip passes, not one left
        // by an earlier test.
        DripActivity.eraserBitmap = null;
    }

    EraserBgActivity openFromDrip() throws Exception {
        return openFrom(startDrip(200));
    }

    /** Opens the eraser from the Drip screen's Eraser button and waits until the image is imported. */
    EraserBgActivity openFrom(DripActivity screen) throws Exception {
        drip = screen;
        drip.findViewById(R.id.linearLayoutEraser).performClick();
        // The Eraser button starts the eraser for a result, and this intent carries what the
        // eraser opens with.
        request = shadowOf(drip).getNextStartedActivityForResult().intent;
        EraserBgActivity eraser = Robolectric.buildActivity(EraserBgActivity.class, request).setup().get();
        // A second of idle time lets delayed import steps run, and then settle waits for any
        // dialog they show to close.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        settle();
        return eraser;
    }

    /** The editor's pixel at a point of the cut-out (imported with 42 px of padding each side). */
    static int editorPixel(EditorView v, int x, int y) {
        // The editor bitmap spans the cut-out plus 42 px on each side, which is targetWidth + 84
        // units, and k scales those units to bitmap pixels. With targetWidth 200 and a 568 px
        // bitmap, k = 2, so cut-out (100, 150) reads pixel (284, 384).
        float k = v.bitmap.getWidth() / (EraserBgActivity.targetWidth + 84f);
        return v.bitmap.getPixel((int) ((x + 42) * k), (int) ((y + 42) * k));
    }

    /** Touches the editor at a point of the cut-out. */
    static void touch(EditorView v, int action, float x, float y) {
        float k = v.bitmap.getWidth() / (EraserBgActivity.targetWidth + 84f);
        float[] p = {(x + 42) * k, (y + 42) * k};
        // The image matrix maps bitmap pixels to view coordinates, so events land where the editor
        // draws that pixel at any zoom or offset.
        v.getImageMatrix().mapPoints(p);
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, p[0], p[1], 0));
    }

    /** Draws a closed loop through the given corners of the cut-out. */
    static void loop(EditorView v, float left, float top, float right, float bottom) {
        touch(v, MotionEvent.ACTION_DOWN, left, top);
        touch(v, MotionEvent.ACTION_MOVE, right, top);
        touch(v, MotionEvent.ACTION_MOVE, right, bottom);
        touch(v, MotionEvent.ACTION_MOVE, left, bottom);
        // Ending at the starting corner closes the loop.
        touch(v, MotionEvent.ACTION_UP, left, top);
    }

    /** A two-finger event on the zoom layer, the fingers span apart on a row. */
    static MotionEvent fingers(int action, float span) {
        MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        // The second pointer needs its own id. Both sit at y = 100, at x = 50 and x = 50 + span.
        ids[1].id = 1;
        MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        at[0].x = 50;
        at[1].x = 50 + span;
        at[0].y = at[1].y = 100;
        return MotionEvent.obtain(0, 0, action, 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /** Drags a finger across the cut-out's body at y = 150. */
    static void swipe(EditorView v) {
        // 284 is 200 + 84, the padded width of a 200 px cut-out. 102 and 182 are x 60 and 140 plus
        // 42, and 192 is y 150 plus 42, so the stroke crosses the full body width.
        float k = v.bitmap.getWidth() / 284f;
        float[] p = {102 * k, 192 * k, 182 * k, 192 * k};
        v.getImageMatrix().mapPoints(p);
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, p[0], p[1], 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, p[2], p[3], 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, p[2], p[3], 0));
    }

    /** Runs the eraser the screen started (request 1024, openFrom), erases a stroke, saves and hands the result back. */
    static void eraseRoundTrip(Activity screen, String openFrom) throws Exception {
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        // Callers start the eraser with request code 1024 and an "openFrom" extra that names them.
        assertEquals(1024, request.requestCode);
        assertEquals(openFrom, request.intent.getStringExtra("openFrom"));
        EraserBgActivity eraser = Robolectric.buildActivity(EraserBgActivity.class, request.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        settle();
        swipe(eraser.editorView);
        eraser.saveButton.performClick();
        assertTrue(eraser.isFinishing());
        // The result is handed back for the intent the caller started, so the caller reads the
        // erased picture as it would after a real return.
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, null);
    }

    static void waitLoading(EraserBgActivity e) throws Exception {
        // Waits up to 100 × 20 ms for the loading layout to hide after undo or redo, then fails if
        // it still shows.
        for (int i = 0; i < 100 && e.loadingLayout.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.GONE, e.loadingLayout.getVisibility());
    }

    @Test
    public void erasedCutOutComesBackToDrip() throws Exception {
        EraserBgActivity eraser = openFromDrip();
        assertEquals(255, Color.alpha(editorPixel(eraser.editorView, 100, 150)));
        swipe(eraser.editorView);
        // The swipe through the body's middle erases (100, 150) to full transparency.
        assertEquals(0, Color.alpha(editorPixel(eraser.editorView, 100, 150)));

        eraser.saveButton.performClick();
        assertTrue(eraser.isFinishing());
        // Drip must replace its cut-out with the erased one: the stroke is transparent and the
        // head is untouched.
        shadowOf(drip).receiveResult(request, Activity.RESULT_OK, null);
        Bitmap shown = ((BitmapDrawable) drip.imageView.getDrawable()).getBitmap();
        assertEquals(0, Color.alpha(shown.getPixel(100, 150)));
        assertEquals(DripActivityTest.PERSON, shown.getPixel(100, 60));
    }

    @Test
    public void undoAndRedoEnableAndUndoRestores() throws Exception {
        Throwable[] crash = new Throwable[1];
        // Errors on worker threads would not fail the test by themselves, so the handler records
        // them and the test asserts that none occurred.
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> crash[0] = error);
        EraserBgActivity eraser = openFromDrip();
        // Undo starts disabled and enables only after a stroke, and redo enables only after an
        // undo.
        assertFalse(eraser.undoButton.isEnabled());
        swipe(eraser.editorView);
        assertTrue(eraser.undoButton.isEnabled());
        assertFalse(eraser.redoButton.isEnabled());

        eraser.undoButton.performClick();
        waitLoading(eraser);
        // With one step of history, undo restores the opaque body pixel and then disables itself.
        assertEquals(255, Color.alpha(editorPixel(eraser.editorView, 100, 150)));
        assertTrue(eraser.redoButton.isEnabled());
        assertFalse(eraser.undoButton.isEnabled());

        eraser.redoButton.performClick();
        waitLoading(eraser);
        assertEquals(0, Color.alpha(editorPixel(eraser.editorView, 100, 150)));
        assertFalse(eraser.redoButton.isEnabled());
        assertNull(crash[0]);
        Thread.setDefaultUncaughtExceptionHandler(null);
    }

    @Test
    public void eraserWithoutCutOutSaysFailAndCloses() throws Exception {
        // Without a cached picture the eraser has nothing to import. It must toast "Fail" and
        // finish.
        EraserBgActivity.cachedBitmap = null;
        Intent intent = new Intent().putExtra("openFrom", "openFromDrip");
        EraserBgActivity eraser = Robolectric.buildActivity(EraserBgActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        settle();
        assertEquals("Fail", ShadowToast.getTextOfLatestToast());
        assertTrue(eraser.isFinishing());
    }

    @Test
    public void eraserRestoreLassoAndZoomTabsEachPutTheirMode() throws Exception {
        EraserBgActivity eraser = openFromDrip();
        EditorView v = eraser.editorView;
        swipe(v);
        assertEquals(0, Color.alpha(editorPixel(v, 100, 150)));
        // Restore paints the original pixels back along the stroke, so the body colour returns.
        // Switching back to the eraser clears them again.
        eraser.findViewById(R.id.relativeLayoutRestore).performClick();
        swipe(v);
        assertEquals(DripActivityTest.PERSON, editorPixel(v, 100, 150));
        eraser.findViewById(R.id.relativeLayoutEraser).performClick();
        swipe(v);
        assertEquals(0, Color.alpha(editorPixel(v, 100, 150)));

        eraser.findViewById(R.id.relativeLayoutLasso).performClick();
        assertEquals(View.VISIBLE, eraser.lassoCutLayout.getVisibility());
        // The first lasso keeps what lies inside the loop around the head (y 20–88) and clears
        // what lies outside, such as the body at y 120.
        loop(v, 60, 20, 140, 88);
        assertEquals(0, Color.alpha(editorPixel(v, 100, 120)));
        assertEquals(DripActivityTest.PERSON, editorPixel(v, 100, 60));
        // The cut-out button turns the lasso to cutting. A smaller loop inside the head clears its
        // inside and leaves the top of the head at y 36.
        eraser.cutOutButton.performClick();
        loop(v, 80, 50, 120, 75);
        assertEquals(0, Color.alpha(editorPixel(v, 100, 60)));
        assertEquals(DripActivityTest.PERSON, editorPixel(v, 100, 36));

        eraser.findViewById(R.id.relativeLayoutZoom).performClick();
        // One finger goes down at (50, 100) and moves to (80, 120), which pans the layout by (30,
        // 20).
        eraser.mainLayout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 100, 0));
        eraser.mainLayout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 80, 120, 0));
        // A second finger joins 100 px away and spreads to 200 px, which doubles the scale.
        eraser.mainLayout.dispatchTouchEvent(fingers(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 100));
        eraser.mainLayout.dispatchTouchEvent(fingers(MotionEvent.ACTION_MOVE, 200));
        eraser.mainLayout.dispatchTouchEvent(fingers(MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 200));
        eraser.mainLayout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 80, 120, 0));
        assertEquals(2, eraser.mainLayout.getScaleX(), 0.01);
        assertEquals(30, eraser.mainLayout.getTranslationX(), 0.01);
        assertEquals(20, eraser.mainLayout.getTranslationY(), 0.01);
        // Zoom only moves the layout, so the picture's pixels stay as they were.
        assertEquals(DripActivityTest.PERSON, editorPixel(v, 100, 36));
        assertEquals(DripActivityTest.PERSON, editorPixel(v, 75, 60));
    }

    @Test
    public void autoErasesTheTappedColourAndTheBarWidensItOnlyAfterATapOnThisPicture() throws Exception {
        Throwable[] crash = new Throwable[1];
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> crash[0] = error);
        EraserBgActivity first = openFromDrip();
        first.findViewById(R.id.relativeLayoutAuto).performClick();
        // Auto mode erases the colour under the tap. Tapping the body at y 195 also clears the
        // head at (100, 60), which has the same colour.
        touch(first.editorView, MotionEvent.ACTION_DOWN, 100, 195);
        settle();
        assertEquals(0, Color.alpha(editorPixel(first.editorView, 100, 60)));
        first.backButton.performClick();

        // The three stripes share green and blue, and their red parts are 0x3C, 0x64 and 0xC8. So
        // the second lies 0x28 from the first in red, and the third lies 0x8C from it.
        int[] stripes = {0xFF3C64B4, 0xFF6464B4, 0xFFC864B4};
        Bitmap photo = Bitmap.createBitmap(300, 100, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(photo);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint();
        for (int i = 0; i < 3; i++) {
            paint.setColor(stripes[i]);
            // The stripes are 80 px wide, at x 30–110, 110–190 and 190–270, from y 20 to 80.
            canvas.drawRect(30 + 80 * i, 20, 110 + 80 * i, 80, paint);
        }
        DripActivity.currentResult = photo;
        // A fresh Drip screen with the striped photo opens a second eraser, so a tap made in the
        // first eraser must not carry over.
        EraserBgActivity eraser = openFrom(Robolectric.buildActivity(DripActivity.class).setup().get());
        EditorView v = eraser.editorView;
        eraser.findViewById(R.id.relativeLayoutAuto).performClick();
        assertEquals(View.VISIBLE, eraser.autoLayout.getVisibility());
        SeekBar bar = eraser.thresholdBar;
        // Releasing the threshold bar before any tap on this picture must erase nothing and record
        // no undo step.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        settle();
        assertNull(crash[0]);
        assertFalse(eraser.undoButton.isEnabled());
        assertEquals(stripes[0], editorPixel(v, 70, 50));

        touch(v, MotionEvent.ACTION_DOWN, 70, 50);
        settle();
        // A tap on the first stripe erases it, and the second stripe survives the starting
        // threshold.
        assertEquals(0, Color.alpha(editorPixel(v, 70, 50)));
        assertEquals(stripes[1], editorPixel(v, 150, 50));
        bar.setProgress(50);
        // Raising the bar to 50 repeats the auto erase from the last tap with a wider range, so
        // the second stripe goes too while the third stays.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        settle();
        assertEquals(0, Color.alpha(editorPixel(v, 150, 50)));
        assertEquals(stripes[2], editorPixel(v, 230, 50));
        assertNull(crash[0]);
        Thread.setDefaultUncaughtExceptionHandler(null);
    }

    @Test
    public void backInTheFirstSecondLeavesTheCallersPictureDrawable() throws Exception {
        drip = startDrip(200);
        drip.findViewById(R.id.linearLayoutEraser).performClick();
        request = shadowOf(drip).getNextStartedActivityForResult().intent;
        // Back is pressed right after setup, before the main looper is idled for the delayed
        // import.
        ActivityController<EraserBgActivity> eraser = Robolectric.buildActivity(EraserBgActivity.class, request).setup();
        eraser.get().backButton.performClick();
        assertTrue(eraser.get().isFinishing());
        // Destroying the screen and then idling two seconds lets any pending import steps fire
        // after the screen is gone.
        eraser.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        // The closed eraser must not recycle Drip's shown bitmap, and Drip must still draw the
        // person. The eraser must also have released its editor view without showing "Fail".
        assertFalse(((BitmapDrawable) drip.imageView.getDrawable()).getBitmap().isRecycled());
        assertEquals(DripActivityTest.PERSON, DripActivityTest.shown(drip, .5f, .75f));
        assertNull(eraser.get().editorView);
        assertNotEquals("Fail", ShadowToast.getTextOfLatestToast());
    }
}
