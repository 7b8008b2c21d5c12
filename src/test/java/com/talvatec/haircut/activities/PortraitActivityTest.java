/*
 * Tests PortraitActivity, which shows the cut-out person over a chosen art background: the default
 * art, switching art, locked art behind the Pro screen, the failure message when no cut-out
 * exists, the eraser round trip and handing the result to the editor. startPortrait draws a white
 * 200 px photo with a PERSON-coloured block and puts it in PortraitActivity.currentResult before
 * launch, and reset() clears that and the other shared statics after each test. Art checks compare
 * a sampled pixel with the decoded art_n asset within a small tolerance, since WebP decoding
 * shifts colours.
 */
package com.talvatec.haircut.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talvatec.haircut.R;
import com.talvatec.haircut.utils.BitmapHandover;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;


import config.AdsConfig;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PortraitActivityTest {
    /**
     * PERSON is the same colour DripActivityTest uses, so both tests draw the person in one
     * colour.
     */
    static final int PERSON = DripActivityTest.PERSON;

    @After
    public void reset() {
        // These statics carry bitmaps between activities and outlive a test, so all are cleared to
        // keep one test's images out of the next.
        AdsConfig.isPremium = false;
        BitmapHandover.bitmap = null;
        PortraitActivity.currentResult = null;
        PortraitActivity.resultBitmap = null;
        PortraitActivity.sourceBitmap = null;
        EraserBgActivity.cachedBitmap = null;
    }

    /** A person on a plain white 200 px photo, opened as Home opens Portrait. */
    static PortraitActivity startPortrait() {
        Bitmap photo = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(photo);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint();
        paint.setColor(PERSON);
        // The block spans x 60 to 140 and y 40 to the bottom edge, leaving white on both sides and
        // above.
        canvas.drawRect(60, 40, 140, 200, paint);
        PortraitActivity.currentResult = photo;
        return Robolectric.buildActivity(PortraitActivity.class, new Intent()).setup().get();
    }

    static int shown(PortraitActivity a, float x, float y) {
        // Fractions are taken of the art layout, which draws both the art and the person.
        Bitmap shot = Bitmap.createBitmap(a.artLayout.getWidth(), a.artLayout.getHeight(), Bitmap.Config.ARGB_8888);
        a.artLayout.draw(new Canvas(shot));
        return shot.getPixel((int) (x * shot.getWidth()), (int) (y * shot.getHeight()));
    }

    /** The pixel shows art n (decoded WebP colours may differ by a few levels). */
    static void assertArt(PortraitActivity a, int n, int pixel) throws Exception {
        // Pixel (8, 8) of the asset is compared with a summed channel gap below 12; asset numbers
        // start at 1 while list positions start at 0, so position 1 is art_2.
        int art = BitmapFactory.decodeStream(a.getAssets().open("art/art_" + n + ".webp")).getPixel(8, 8);
        int d = Math.abs(Color.red(art) - Color.red(pixel)) + Math.abs(Color.green(art) - Color.green(pixel))
                + Math.abs(Color.blue(art) - Color.blue(pixel));
        assertTrue("art " + n + " expected", d < 12);
    }

    static View item(PortraitActivity a, int position) {
        RecyclerView list = a.findViewById(R.id.recyclerViewArt);
        return list.findViewHolderForPosition(position, false).itemView;
    }

    @Test
    public void cutOutShowsOnTheChosenArt() throws Exception {
        PortraitActivity a = startPortrait();
        assertEquals(View.GONE, a.loadingView.getVisibility());
        // At first art_1 is behind and the person is drawn over it.
        assertEquals(PERSON, shown(a, .5f, .6f));
        assertArt(a, 1, shown(a, .05f, .05f));

        // Tapping position 1 changes only the background to art_2; the person stays.
        item(a, 1).performClick();
        assertArt(a, 2, shown(a, .05f, .05f));
        assertEquals(PERSON, shown(a, .5f, .6f));
    }

    @Test
    public void lockedArtOpensProUnlessPremium() throws Exception {
        PortraitActivity a = startPortrait();
        assertEquals(View.VISIBLE, item(a, 3).findViewById(R.id.img_lock_pro).getVisibility());
        item(a, 3).performClick();
        Intent pro = shadowOf(a).getNextStartedActivity();
        // Without premium, locked position 3 opens SubscriptionActivity and the background stays
        // art_1.
        assertEquals(SubscriptionActivity.class.getName(), pro.getComponent().getClassName());
        assertArt(a, 1, shown(a, .05f, .05f));

        AdsConfig.isPremium = true;
        item(a, 3).performClick();
        assertNull(shadowOf(a).getNextStartedActivity());
        // With premium the same tap starts nothing and shows art_4.
        assertArt(a, 4, shown(a, .05f, .05f));
    }

    @Test
    public void withoutPhotoSegmentationSaysFail() {
        // No currentResult is set, so the activity shows the "Fail" toast and leaves the loading
        // view up.
        PortraitActivity a = Robolectric.buildActivity(PortraitActivity.class, new Intent()).setup().get();
        assertEquals("Fail", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, a.loadingView.getVisibility());
    }

    @Test
    public void erasedCutOutComesBack() throws Exception {
        PortraitActivity a = startPortrait();
        a.findViewById(R.id.linearLayoutEraser).performClick();
        // After the eraser round trip, the lower middle shows art_1 while the upper middle is
        // still the person.
        EraserBgActivityTest.eraseRoundTrip(a, "openFromArt");
        assertArt(a, 1, shown(a, .5f, .75f));
        assertEquals(PERSON, shown(a, .5f, .4f));
    }

    @Test
    public void saveHandsThePortraitToTheEditor() throws Exception {
        PortraitActivity a = startPortrait();
        a.findViewById(R.id.imageViewSavePortrait).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(PhotoEditorActivity.class.getName(), next.getComponent().getClassName());
        // Saving opens PhotoEditorActivity with MESSAGE "done" and finishes; the composed bitmap
        // goes through BitmapHandover, the path the editor tests open with.
        assertEquals("done", next.getStringExtra("MESSAGE"));
        assertTrue(a.isFinishing());
        Bitmap saved = BitmapHandover.bitmap;
        assertEquals(PERSON, saved.getPixel(saved.getWidth() / 2, saved.getHeight() * 3 / 5));
        // The handed bitmap has the person at its centre column, three fifths down, and art_1 in
        // the corner.
        assertArt(a, 1, saved.getPixel(2, 2));
    }
}
