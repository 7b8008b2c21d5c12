/*
 * Robolectric tests for the border screen, which lays card and pixlab overlays from bundled WebP
 * assets over the photo in the static BorderActivity.currentResult. The helpers render frameLayout
 * into a bitmap and sample two points: one on the overlays' band near the left edge, and one in
 * the middle, which the overlays leave open. Locked items must open SubscriptionActivity unless
 * AdsConfig.isPremium is set. Saving passes the framed picture through BitmapHandover.bitmap to
 * PhotoEditorActivity.
 */
package com.talvatec.haircut.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import utils.BitmapUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.talvatec.haircut.R;
import com.talvatec.haircut.utils.BitmapHandover;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import config.AdsConfig;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BorderActivityTest {
    static final int PHOTO = 0xFF3366AA;

    @After
    public void reset() {
        // Premium status and both bitmaps are static, so a test that turned premium on or saved a
        // picture would otherwise carry over into the next one.
        AdsConfig.isPremium = false;
        BorderActivity.currentResult = null;
        BitmapHandover.bitmap = null;
    }

    /** A plain photo, opened as Home opens Profile. */
    static BorderActivity startBorder() {
        Bitmap photo = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        photo.eraseColor(PHOTO);
        // The photo must be set before the activity is built, since the screen reads it during
        // setup.
        BorderActivity.currentResult = photo;
        return Robolectric.buildActivity(BorderActivity.class).setup().get();
    }

    /** The frame's pixel on the rings' band (left edge) or in the middle. */
    static int shown(BorderActivity a, boolean band) {
        Bitmap shot = Bitmap.createBitmap(a.frameLayout.getWidth(), a.frameLayout.getHeight(), Bitmap.Config.ARGB_8888);
        // Drawing the whole frameLayout captures the photo with whichever overlay lies on top, as
        // the screen composes it.
        a.frameLayout.draw(new Canvas(shot));
        return pixel(shot, band);
    }

    static int pixel(Bitmap b, boolean band) {
        // For a 100 px bitmap the band sample is (10, 50) and the middle sample is (50, 50). Both
        // are fractions, so the same points work on the frame, an asset and the saved picture.
        return b.getPixel((int) ((band ? .1f : .5f) * b.getWidth()), b.getHeight() / 2);
    }

    /** The band colour of an asset as the screen draws it. */
    static int asset(BorderActivity a, String path) {
        return pixel(BitmapUtils.loadAssetBitmap(a, path), true);
    }

    /** Lossy WebP and scaling shift a colour by a few steps. */
    static void assertNear(int expected, int actual) {
        for (int shift = 0; shift < 32; shift += 8) {
            // Shifts 0, 8, 16 and 24 pick blue, green, red and alpha in turn, and each must differ
            // by less than 16. For example, 0x40 against 0x4E passes, but 0x40 against 0x50 fails.
            assertTrue(Math.abs((expected >> shift & 255) - (actual >> shift & 255)) < 16);
        }
    }

    /**
     * Item 0 in each list is the no-overlay entry, which the tests use to return to the bare
     * photo. findViewHolderForPosition returns null for an item that is not laid out, so only
     * visible items can be tapped.
     */
    static void tap(BorderActivity a, int list, int item) {
        ((RecyclerView) a.findViewById(list)).findViewHolderForPosition(item, false).itemView.performClick();
    }

    @Test
    public void cardAndPixlabShowOverThePhoto() {
        BorderActivity a = startBorder();
        assertEquals(PHOTO, shown(a, true));
        assertEquals(PHOTO, shown(a, false));

        tap(a, R.id.recyclerViewCard, 1);
        assertNear(asset(a, "card/card_1.webp"), shown(a, true));
        // Only the band changes and the middle still shows the photo, so the overlay leaves the
        // centre open.
        assertEquals(PHOTO, shown(a, false));
        tap(a, R.id.recyclerViewCard, 0);
        assertEquals(PHOTO, shown(a, true));

        tap(a, R.id.recyclerViewPixlab, 1);
        assertNear(asset(a, "pixlab/pixlab_1.webp"), shown(a, true));
        tap(a, R.id.recyclerViewPixlab, 0);
        assertEquals(PHOTO, shown(a, true));
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void lockedCardOrOverlayOpensProUnlessPremium() {
        BorderActivity a = startBorder();
        RecyclerView cards = a.findViewById(R.id.recyclerViewCard);
        // Item 3 shows the lock badge and item 1 does not, and the taps below rely on this split.
        assertEquals(View.VISIBLE, cards.findViewHolderForPosition(3, false).itemView.findViewById(R.id.img_lock_pro).getVisibility());
        assertEquals(View.GONE, cards.findViewHolderForPosition(1, false).itemView.findViewById(R.id.img_lock_pro).getVisibility());

        tap(a, R.id.recyclerViewCard, 3);
        assertEquals(SubscriptionActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        tap(a, R.id.recyclerViewPixlab, 2);
        assertEquals(SubscriptionActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // A locked tap only opens the subscription screen and leaves the frame unchanged.
        assertEquals(PHOTO, shown(a, true));

        AdsConfig.isPremium = true;
        tap(a, R.id.recyclerViewCard, 3);
        assertNull(shadowOf(a).getNextStartedActivity());
        assertNear(asset(a, "card/card_3.webp"), shown(a, true));
        tap(a, R.id.recyclerViewPixlab, 2);
        assertNull(shadowOf(a).getNextStartedActivity());
        assertNear(asset(a, "pixlab/pixlab_2.webp"), shown(a, true));
    }

    @Test
    public void saveHandsTheFramedPhotoToTheEditor() {
        BorderActivity a = startBorder();
        tap(a, R.id.recyclerViewCard, 1);
        a.findViewById(R.id.imageViewSaveProfile).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(PhotoEditorActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("done", next.getStringExtra("MESSAGE"));
        assertTrue(a.isFinishing());
        // The saved bitmap takes the frame's size, not the 100 px photo's, and keeps the overlay
        // on the band.
        assertEquals(a.frameLayout.getWidth(), BitmapHandover.bitmap.getWidth());
        assertNear(asset(a, "card/card_1.webp"), pixel(BitmapHandover.bitmap, true));
        assertEquals(PHOTO, pixel(BitmapHandover.bitmap, false));
    }
}
