/*
 * Robolectric tests for the Drip screen, which cuts a person out of the photo in the static
 * DripActivity.currentResult. It shows the cut-out in imageView over backgroundView and styleView
 * inside backgroundLayout. The photo is a flat-coloured head and body on white, so a sample of the
 * rendered square tells which layer shows there: PERSON on the cut-out, and SLIDER_START or a
 * background elsewhere. Work that runs behind a dialog is awaited with settle. Tabs switch lists
 * whose items are tapped by position, and saving hands the composed picture to PhotoEditorActivity
 * through BitmapHandover.bitmap.
 */
package com.talvatec.haircut.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.talvatec.haircut.R;
import com.talvatec.haircut.utils.BitmapHandover;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import config.AdsConfig;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DripActivityTest {
    static final int PERSON = 0xFFB42828;
    /**
     * The colour behind the cut-out when the screen opens, and again when the colour slider is
     * touched at its far left.
     */
    static final int SLIDER_START = 0xFFE53935;

    @Before
    public void reset() {
        // Runs before each test, so every test starts without premium and without a cached eraser
        // picture, whatever ran earlier.
        AdsConfig.isPremium = false;
        DripActivity.eraserBitmap = null;
        EraserBgActivity.cachedBitmap = null;
    }

    /** A person (head and body) on a plain white photo of the given size, opened as Home opens Drip. */
    static DripActivity startDrip(int size) {
        return openDrip(size).setup().get();
    }

    static ActivityController<DripActivity> openDrip(int size) {
        Bitmap photo = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(photo);
        canvas.drawColor(Color.WHITE);
        // Shapes are drawn in a 200 px space and scaled. At any size the head is a circle at (100,
        // 60) with radius 30, and the body fills x 60–140 from y 90 down. At size 1500 every
        // coordinate is multiplied by 7.5.
        canvas.scale(size / 200f, size / 200f);
        Paint paint = new Paint();
        paint.setColor(PERSON);
        canvas.drawCircle(100, 60, 30, paint);
        canvas.drawRect(60, 90, 140, 200, paint);
        // The static must be set before build, since the screen reads it when it is created.
        DripActivity.currentResult = photo;
        return Robolectric.buildActivity(DripActivity.class);
    }

    /** Waits for a worker that ends by closing the latest dialog, then runs what it posted. */
    static void settle() throws InterruptedException {
        // Polls up to 250 rounds of 20 ms (5 s) while the latest dialog is showing. Each round
        // idles the main looper so the worker's close of the dialog can take effect.
        for (int i = 0; i < 250 && ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // One more idle runs callbacks posted after the dialog closed, which the loop would
        // otherwise leave pending.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The square picture's pixel at the given fractions of its side. */
    static int shown(DripActivity a, float x, float y) {
        View square = a.backgroundLayout;
        Bitmap shot = Bitmap.createBitmap(square.getWidth(), square.getHeight(), Bitmap.Config.ARGB_8888);
        square.draw(new Canvas(shot));
        // The square is rendered with all its layers. Fractions (.5, .75) land on the body, and
        // (.05, .5) land on the left margin outside the person.
        return shot.getPixel((int) (x * shot.getWidth()), (int) (y * shot.getHeight()));
    }

    static void tap(DripActivity a, int tab, RecyclerView list, int item) {
        a.findViewById(tab).performClick();
        // The tab is clicked first so that its list is the one shown and its holders are laid out.
        list.findViewHolderForPosition(item, false).itemView.performClick();
    }

    @Test
    public void cutOutShowsOverStyleBackgroundAndColour() throws Exception {
        DripActivity a = startDrip(200);
        assertEquals(View.GONE, a.loadingLayout.getVisibility());
        assertEquals(PERSON, shown(a, .5f, .75f));
        assertEquals(SLIDER_START, shown(a, .05f, .5f));

        // Background item 1 replaces the plain colour at the left margin.
        tap(a, R.id.linearLayoutBg, a.backgroundRecycler, 1);
        int background = shown(a, .05f, .5f);
        assertNotEquals(SLIDER_START, background);

        tap(a, R.id.linearLayoutStyle, a.styleRecycler, 1);
        // Picking a style brings SLIDER_START back at the margin, while the person stays in front.
        assertEquals(SLIDER_START, shown(a, .05f, .5f));
        assertEquals(PERSON, shown(a, .5f, .75f));

        a.findViewById(R.id.linearLayoutColor).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(R.id.imageViewColorPicker).performClick();
        // The fifth child of the colour picker's first content view is the swatch that turns the
        // margin 0xFF0090FF.
        ViewGroup picker = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ((ViewGroup) picker.getChildAt(0)).getChildAt(4).performClick();
        assertEquals(0xFF0090FF, shown(a, .05f, .5f));
        View slider = a.findViewById(R.id.color_slider);
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 2, 5, 0));
        assertEquals(SLIDER_START, shown(a, .05f, .5f));
        // At 45 % of the slider's width the colour differs from both the start colour and the
        // background.
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, slider.getWidth() * .45f, 5, 0));
        int blue = shown(a, .05f, .5f);
        assertNotEquals(SLIDER_START, blue);
        assertNotEquals(background, blue);

        a.findViewById(R.id.linearLayoutFlip).performClick();
        // After flip the left margin shows the background picture again.
        assertEquals(background, shown(a, .05f, .5f));

        Bitmap raw = ((BitmapDrawable) a.imageView.getDrawable()).getBitmap();
        // x = 61 is one pixel inside the body's left edge at 60, so it is fully opaque before
        // smoothing.
        assertEquals(255, Color.alpha(raw.getPixel(61, 150)));
        a.smoothSeekBar.setProgress(10);
        settle();
        Bitmap smooth = ((BitmapDrawable) a.imageView.getDrawable()).getBitmap();
        // Smoothing softens the cut-out's edge. The pixel next to it loses opacity, while the
        // body's centre at x = 100 stays almost opaque.
        assertNotEquals(255, Color.alpha(smooth.getPixel(61, 150)));
        assertTrue(Color.alpha(smooth.getPixel(100, 150)) > 250);
    }

    @Test
    public void theSmoothBarMovedBeforeTheCutOutArrivesAppliesToIt() throws Exception {
        // Only create runs at first, so the bar moves before the cut-out exists. The smoothing
        // must be kept and applied once the rest of the lifecycle brings the cut-out.
        ActivityController<DripActivity> controller = openDrip(200).create();
        DripActivity a = controller.get();
        a.smoothSeekBar.setProgress(10);
        settle();
        controller.start().postCreate(null).resume().visible();
        settle();
        Bitmap smooth = ((BitmapDrawable) a.imageView.getDrawable()).getBitmap();
        assertNotEquals(255, Color.alpha(smooth.getPixel(61, 150)));
        assertTrue(Color.alpha(smooth.getPixel(100, 150)) > 250);
    }

    /** Drags a finger across the square picture from the given fractions of its side, by (20, 10). */
    static void drag(DripActivity a, float x, float y) {
        View square = a.backgroundLayout;
        // Fractions become view coordinates of the square, and every drag moves 20 px right and 10
        // px down.
        float px = x * square.getWidth(), py = y * square.getHeight();
        square.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, px, py, 0));
        square.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, px + 20, py + 10, 0));
        square.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, px + 20, py + 10, 0));
    }

    @Test
    public void aDragMovesTheLayerThatShowsWhereItIsTouched() {
        DripActivity a = startDrip(200);
        tap(a, R.id.linearLayoutBg, a.backgroundRecycler, 1);
        tap(a, R.id.linearLayoutStyle, a.styleRecycler, 1);
        // At the left margin the style layer is what shows, so only it moves.
        drag(a, .05f, .5f);
        assertEquals(20, a.styleView.getTranslationX(), .01);
        assertEquals(0, a.imageView.getTranslationX(), .01);
        // Near the top-right corner the background shows, so it moves, while the style keeps its
        // earlier 20 px.
        drag(a, .9f, .2f);
        assertEquals(20, a.backgroundView.getTranslationX(), .01);
        assertEquals(20, a.styleView.getTranslationX(), .01);
        assertEquals(0, a.imageView.getTranslationX(), .01);
        // On the body the cut-out itself moves by the full (20, 10), and the other layers keep
        // their offsets.
        drag(a, .5f, .75f);
        assertEquals(20, a.imageView.getTranslationX(), .01);
        assertEquals(10, a.imageView.getTranslationY(), .01);
        assertEquals(20, a.backgroundView.getTranslationX(), .01);
        assertEquals(20, a.styleView.getTranslationX(), .01);
    }

    @Test
    public void lockedStyleOpensProUnlessPremium() {
        DripActivity a = startDrip(200);
        tap(a, R.id.linearLayoutBg, a.backgroundRecycler, 1);
        int background = shown(a, .05f, .5f);
        // Style item 10 is locked. Without premium it opens SubscriptionActivity and leaves the
        // background in place.
        tap(a, R.id.linearLayoutStyle, a.styleRecycler, 10);
        Intent pro = shadowOf(a).getNextStartedActivity();
        assertEquals(SubscriptionActivity.class.getName(), pro.getComponent().getClassName());
        assertEquals(background, shown(a, .05f, .5f));

        AdsConfig.isPremium = true;
        tap(a, R.id.linearLayoutStyle, a.styleRecycler, 10);
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals(SLIDER_START, shown(a, .05f, .5f));
    }

    @Test
    public void largePhotoIsSegmentedAtMost1024() {
        DripActivity a = startDrip(1500);
        // A 1500 px photo is scaled so the segmented cut-out is 1024 px wide.
        assertEquals(1024, ((BitmapDrawable) a.imageView.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void saveHandsTheComposedPictureToTheEditor() throws Exception {
        DripActivity a = startDrip(200);
        a.findViewById(R.id.imageViewSaveDrip).performClick();
        // The screen finishes only after saving completes. This polls up to 5 s, idling the main
        // looper each round.
        for (int i = 0; i < 250 && !a.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(PhotoEditorActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("done", next.getStringExtra("MESSAGE"));
        Bitmap saved = BitmapHandover.bitmap;
        // The saved picture takes the square's rendered width and keeps the layers' colours: the
        // body at 3/4 height and SLIDER_START at x = 2.
        assertEquals(a.backgroundLayout.getWidth(), saved.getWidth());
        assertEquals(PERSON, saved.getPixel(saved.getWidth() / 2, saved.getHeight() * 3 / 4));
        assertEquals(SLIDER_START, saved.getPixel(2, saved.getHeight() / 2));
    }
}
