/*
 * Drives the background-removal screen under Robolectric with native graphics. Each test puts a
 * synthetic photo in RemoveBgActivity.currentResult and launches the activity as the home screen
 * does. It then checks what the image view shows, what is published to BitmapHandover.bitmap, and
 * which dialog or next activity follows. Bitmaps pass between screens through static fields on
 * RemoveBgActivity, EraserBgActivity and BitmapHandover, and these outlive one activity, so they
 * are cleared after every test.
 */
package com.talvatec.haircut.activities;

import static com.talvatec.haircut.activities.DripActivityTest.PERSON;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.talvatec.haircut.R;
import com.talvatec.haircut.utils.BitmapHandover;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RemoveBgActivityTest {
    /**
     * The five adjustment tabs, in the same order as the panels array in
     * eachAdjustmentShowsItsPanelAndChangesTheImage, so index i in one matches index i in the
     * other.
     */
    static final int[] BUTTONS = {R.id.textViewBrightness, R.id.textViewContrast, R.id.textViewSaturation,
            R.id.textViewExposure, R.id.textViewHue};

    /**
     * These statics are shared across activity instances and tests. Without nulling them, a later
     * test could start from an earlier cut-out or an earlier cached eraser bitmap.
     */
    @After
    public void reset() {
        BitmapHandover.bitmap = null;
        RemoveBgActivity.currentResult = null;
        RemoveBgActivity.resultBitmap = null;
        RemoveBgActivity.sourceBitmap = null;
        EraserBgActivity.cachedBitmap = null;
    }

    /** Home's way in: a person on a white photo in currentResult, openFrom=openFromRemove. */
    static RemoveBgActivity start(Bitmap photo) {
        // The photo reaches the activity through this static, not through the intent. Passing null
        // here is how backgroundIsRemovedOrFailSaid reaches the failure path.
        RemoveBgActivity.currentResult = photo;
        Intent intent = new Intent().putExtra("openFrom", "openFromRemove");
        // setup() runs create, start, resume and the first layout, so by the time this returns the
        // views have sizes and the tests can assert on the result straight away.
        return Robolectric.buildActivity(RemoveBgActivity.class, intent).setup().get();
    }

    static Bitmap person() {
        // A 200x200 white picture with a head circle centred at (100,60), radius 30, and a body
        // rectangle from (60,90) to (140,200), both in PERSON. So (5,5) is background and
        // (100,150) lies inside the body.
        Bitmap photo = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(photo);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint();
        paint.setColor(PERSON);
        canvas.drawCircle(100, 60, 30, paint);
        canvas.drawRect(60, 90, 140, 200, paint);
        return photo;
    }

    /** The screen's pixel at the centre of the image view (the person's body). */
    static int shownCentre(RemoveBgActivity a) {
        View v = a.imageView;
        // Draws the view itself rather than reading its drawable, so any filter or matrix the view
        // applies is included in the sampled pixel.
        Bitmap shot = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(shot));
        return shot.getPixel(v.getWidth() / 2, v.getHeight() / 2 + 10);
    }

    static Bitmap shownBitmap(RemoveBgActivity a) {
        // Throws ClassCastException if the view holds anything other than a BitmapDrawable.
        return ((BitmapDrawable) a.imageView.getDrawable()).getBitmap();
    }

    @Test
    public void backgroundIsRemovedOrFailSaid() {
        RemoveBgActivity a = start(person());
        assertEquals(View.GONE, a.progressView.getVisibility());
        Bitmap cut = shownBitmap(a);
        // Corner (5,5) was white in the input, so zero alpha there shows the background was cut
        // away, while the body pixel keeps PERSON exactly.
        assertEquals(0, Color.alpha(cut.getPixel(5, 5)));
        assertEquals(PERSON, cut.getPixel(100, 150));
        // The bitmap shown on screen is also the one published to BitmapHandover for the next
        // screen.
        assertEquals(cut, BitmapHandover.bitmap);

        // A null input must produce a "Fail" toast and leave the progress view visible instead of
        // hiding it.
        RemoveBgActivity failed = start(null);
        assertEquals("Fail", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, failed.progressView.getVisibility());
    }

    @Test
    public void eachAdjustmentShowsItsPanelAndChangesTheImage() {
        RemoveBgActivity a = start(person());
        View[] panels = {a.brightnessPanel, a.contrastPanel, a.saturationPanel, a.exposurePanel, a.huePanel};
        HashSet<Integer> colours = new HashSet<>();
        colours.add(PERSON);
        // For each tab: the tools panel and only the matching panel become visible, the image is
        // still unadjusted, and then moving the bar to 150 changes the centre colour.
        for (int i = 0; i < BUTTONS.length; i++) {
            a.findViewById(BUTTONS[i]).performClick();
            assertEquals(View.VISIBLE, a.toolsPanel.getVisibility());
            for (int k = 0; k < panels.length; k++) {
                assertEquals(k == i ? View.VISIBLE : View.GONE, panels[k].getVisibility());
            }
            // Each newly chosen tab shows PERSON again, so the previous tab's setting of 150 no
            // longer appears and every change is measured from the same start.
            assertEquals(PERSON, shownCentre(a));
            a.seekBar.setProgress(150);
            colours.add(shownCentre(a));
        }
        // PERSON plus five more colours means every adjustment altered the pixel and no two
        // adjustments gave the same result.
        assertEquals(6, colours.size());

        // Brightness +50 adds 50 to each channel.
        a.findViewById(R.id.textViewBrightness).performClick();
        a.seekBar.setProgress(150);
        assertEquals(Color.rgb(0xB4 + 50, 0x28 + 50, 0x28 + 50), shownCentre(a));
    }

    @Test
    public void erasedCutOutComesBack() throws Exception {
        RemoveBgActivity a = start(person());
        a.findViewById(R.id.textViewEraserRemoveBg).performClick();
        // After the eraser round trip with the extra "openFromRemoveBg", the body pixel (100,150)
        // is transparent while the head centre (100,60) keeps PERSON, so only the erased area
        // changed.
        EraserBgActivityTest.eraseRoundTrip(a, "openFromRemoveBg");
        Bitmap cut = shownBitmap(a);
        assertEquals(0, Color.alpha(cut.getPixel(100, 150)));
        assertEquals(PERSON, cut.getPixel(100, 60));
    }

    @Test
    public void backAsksBeforeLeaving() {
        RemoveBgActivity a = start(person());
        // Back and the close icon open the same confirmation dialog. Cancel dismisses it and keeps
        // the screen; continue dismisses it and finishes the activity.
        a.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.textViewCancel).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(a.isFinishing());

        a.findViewById(R.id.imageViewCloseRemoveBg).performClick();
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.textViewContinue).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(a.isFinishing());
    }

    @Test
    public void saveHandsTheAdjustedCutOutToTheEditor() {
        RemoveBgActivity a = start(person());
        // Brightness is set to 150 before saving, so the bitmap handed over must carry the
        // adjustment and not just the raw cut-out.
        a.findViewById(R.id.textViewBrightness).performClick();
        a.seekBar.setProgress(150);
        a.findViewById(R.id.imageViewSaveRemoveBg).performClick();
        // getNextStartedActivity removes the recorded intent from Robolectric's queue, so it can
        // be read only once.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(PhotoEditorActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("done", next.getStringExtra("MESSAGE"));
        assertTrue(a.isFinishing());
        // Both the brightened body colour and the transparent corner must reach
        // BitmapHandover.bitmap.
        assertEquals(Color.rgb(0xB4 + 50, 0x28 + 50, 0x28 + 50), BitmapHandover.bitmap.getPixel(100, 150));
        assertEquals(0, Color.alpha(BitmapHandover.bitmap.getPixel(5, 5)));
    }
}
