package com.talvatec.haircut.activities;

import static com.talvatec.haircut.activities.DripActivityTest.settle;
import static com.talvatec.haircut.activities.DripActivityTest.startDrip;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.talvatec.haircut.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import config.AdsConfig;
import editor.EditorView;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EraserBgActivityTest {
    DripActivity drip;
    Intent request;

    @Before
    public void reset() {
        AdsConfig.isPremium = false;
        DripActivity.eraserBitmap = null;
    }

    /** Opens the eraser from Drip's Eraser button and waits until the image is imported. */
    EraserBgActivity openFromDrip() throws Exception {
        drip = startDrip(200);
        drip.findViewById(R.id.linearLayoutEraser).performClick();
        request = shadowOf(drip).getNextStartedActivityForResult().intent;
        EraserBgActivity eraser = Robolectric.buildActivity(EraserBgActivity.class, request).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        settle();
        return eraser;
    }

    /** The editor's pixel at a point of the 200 px cut-out (imported with 42 px of padding each side). */
    static int editorPixel(EditorView v, int x, int y) {
        float k = v.bitmap.getWidth() / 284f;
        return v.bitmap.getPixel((int) ((x + 42) * k), (int) ((y + 42) * k));
    }

    /** Drags a finger across the cut-out's body at y = 150. */
    static void swipe(EditorView v) {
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
        assertEquals(1024, request.requestCode);
        assertEquals(openFrom, request.intent.getStringExtra("openFrom"));
        EraserBgActivity eraser = Robolectric.buildActivity(EraserBgActivity.class, request.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        settle();
        swipe(eraser.editorView);
        eraser.saveButton.performClick();
        assertTrue(eraser.isFinishing());
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, null);
    }

    static void waitLoading(EraserBgActivity e) throws Exception {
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
        assertEquals(0, Color.alpha(editorPixel(eraser.editorView, 100, 150)));

        eraser.saveButton.performClick();
        assertTrue(eraser.isFinishing());
        shadowOf(drip).receiveResult(request, Activity.RESULT_OK, null);
        Bitmap shown = ((BitmapDrawable) drip.imageView.getDrawable()).getBitmap();
        assertEquals(0, Color.alpha(shown.getPixel(100, 150)));
        assertEquals(DripActivityTest.PERSON, shown.getPixel(100, 60));
    }

    @Test
    public void undoAndRedoEnableAndUndoRestores() throws Exception {
        Throwable[] crash = new Throwable[1];
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> crash[0] = error);
        EraserBgActivity eraser = openFromDrip();
        assertFalse(eraser.undoButton.isEnabled());
        swipe(eraser.editorView);
        assertTrue(eraser.undoButton.isEnabled());
        assertFalse(eraser.redoButton.isEnabled());

        eraser.undoButton.performClick();
        waitLoading(eraser);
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
        EraserBgActivity.cachedBitmap = null;
        Intent intent = new Intent().putExtra("openFrom", "openFromDrip");
        EraserBgActivity eraser = Robolectric.buildActivity(EraserBgActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        settle();
        assertEquals("Fail", ShadowToast.getTextOfLatestToast());
        assertTrue(eraser.isFinishing());
    }
}
