/*
 * Exercises the neon screen, which takes the picked photo from NeonActivity.currentResult and
 * composes the person with a chosen style and an optional background inside neonLayout. startNeon
 * draws a PERSON-coloured head and body on white before building the activity, and shown()
 * snapshots neonLayout and reads a pixel at fractions of its side, so checks hold whatever size
 * the layout gets. reset() clears the static bitmaps and premium flag, which otherwise carry over
 * between tests.
 */
package com.talvatec.haircut.activities;

import static com.talvatec.haircut.activities.DripActivityTest.PERSON;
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
import android.view.View;
import android.widget.ImageView;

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
public class NeonActivityTest {
    /**
     * Tabs in the order the loop walks them; each must load a different style set, which the loop
     * tells apart by the first icon's centre colour.
     */
    static final int[] TABS = {R.id.linearLayoutSpiral, R.id.linearLayoutShape, R.id.linearLayoutWings};

    @After
    public void reset() {
        AdsConfig.isPremium = false;
        BitmapHandover.bitmap = null;
        NeonActivity.currentResult = null;
        NeonActivity.resultBitmap = null;
        EraserBgActivity.cachedBitmap = null;
    }

    /** Home's way in: the picked photo (a person on white) in currentResult, then the screen. */
    static NeonActivity startNeon() {
        // On a 200 by 200 white canvas the head is a circle at (100,60) with radius 30 and the
        // body a rectangle from (60,90) to (140,200), so the centre (100,100) is PERSON while
        // (60,60), the .3 point, lies 40 from the head's centre and above the body and stays
        // white.
        Bitmap photo = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(photo);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint();
        paint.setColor(PERSON);
        canvas.drawCircle(100, 60, 30, paint);
        canvas.drawRect(60, 90, 140, 200, paint);
        NeonActivity.currentResult = photo;
        return Robolectric.buildActivity(NeonActivity.class).setup().get();
    }

    /** The composed square's pixel at the given fractions of its side. */
    static int shown(NeonActivity a, float x, float y) {
        // draw() paints the layout and its children into an offscreen bitmap of the view's size;
        // on a 400 pixel square, fractions (.5,.5) read pixel (200,200).
        View square = a.neonLayout;
        Bitmap shot = Bitmap.createBitmap(square.getWidth(), square.getHeight(), Bitmap.Config.ARGB_8888);
        square.draw(new Canvas(shot));
        return shot.getPixel((int) (x * shot.getWidth()), (int) (y * shot.getHeight()));
    }

    static RecyclerView.ViewHolder item(NeonActivity a, int list, int position) {
        return ((RecyclerView) a.findViewById(list)).findViewHolderForPosition(position, false);
    }

    /**
     * The centre pixel of an item's icon serves as a fingerprint for telling one tab's styles from
     * another's.
     */
    static int icon(RecyclerView.ViewHolder h) {
        Bitmap b = ((BitmapDrawable) ((ImageView) h.itemView.findViewById(R.id.imageViewItem)).getDrawable()).getBitmap();
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    @Test
    public void tabsFillTheListAndAStyleShowsWithThePerson() {
        NeonActivity a = startNeon();
        // Loading is hidden once setup completes; with no style chosen the centre shows the person
        // and the .3 point stays white.
        assertEquals(View.GONE, a.loadingLayout.getVisibility());
        assertEquals(PERSON, shown(a, .5f, .5f));
        assertEquals(Color.WHITE, shown(a, .3f, .3f));

        int lastIcon = 0;
        int lastBack = Color.WHITE;
        for (int tab : TABS) {
            a.findViewById(tab).performClick();
            // Every tab lists 20 styles. Choosing the first changes the .3 point, keeps the person
            // at the centre, covers the lower body at (.5,.9), and leaves the corner at (.02,.02)
            // white.
            assertEquals(20, a.styleAdapter.getItemCount());
            RecyclerView.ViewHolder first = item(a, R.id.recyclerViewNeon, 0);
            assertNotEquals(lastIcon, icon(first));
            lastIcon = icon(first);

            first.itemView.performClick();
            int back = shown(a, .3f, .3f);
            assertNotEquals(lastBack, back);
            lastBack = back;
            assertEquals(PERSON, shown(a, .5f, .5f));
            assertNotEquals(PERSON, shown(a, .5f, .9f));
            assertEquals(Color.WHITE, shown(a, .02f, .02f));
        }

        // The background tab swaps the item row for the background list; background 1 recolours
        // the corner while the style at .3 and the person stay, and background 0 brings white
        // back.
        a.findViewById(R.id.linearLayoutNeonBg).performClick();
        assertEquals(View.GONE, a.itemsLayout.getVisibility());
        assertEquals(View.VISIBLE, a.extraLayout.getVisibility());
        item(a, R.id.recyclerViewNeonBackground, 1).itemView.performClick();
        int background = shown(a, .02f, .02f);
        assertNotEquals(Color.WHITE, background);
        assertEquals(lastBack, shown(a, .3f, .3f));
        assertEquals(PERSON, shown(a, .5f, .5f));
        item(a, R.id.recyclerViewNeonBackground, 0).itemView.performClick();
        assertEquals(Color.WHITE, shown(a, .02f, .02f));
    }

    @Test
    public void lockedStyleAndBackgroundOpenProUnlessPremium() {
        NeonActivity a = startNeon();
        // For a non-premium user, style 3 and background 10 open SubscriptionActivity and leave
        // the picture unchanged.
        item(a, R.id.recyclerViewNeon, 3).itemView.performClick();
        assertEquals(SubscriptionActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals(Color.WHITE, shown(a, .3f, .3f));
        a.findViewById(R.id.linearLayoutNeonBg).performClick();
        item(a, R.id.recyclerViewNeonBackground, 10).itemView.performClick();
        assertEquals(SubscriptionActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals(Color.WHITE, shown(a, .02f, .02f));

        // With premium on, the same items apply directly and start nothing.
        AdsConfig.isPremium = true;
        item(a, R.id.recyclerViewNeonBackground, 10).itemView.performClick();
        a.findViewById(R.id.linearLayoutSpiral).performClick();
        item(a, R.id.recyclerViewNeon, 3).itemView.performClick();
        assertNull(shadowOf(a).getNextStartedActivity());
        assertNotEquals(Color.WHITE, shown(a, .02f, .02f));
        assertNotEquals(Color.WHITE, shown(a, .3f, .3f));
    }

    @Test
    public void erasedCutOutComesBackFromTheEraser() throws Exception {
        NeonActivity a = startNeon();
        // After the eraser round trip, the bitmap shown in imageView is the eraser's result:
        // (100,150) inside the body is fully transparent while (100,60) in the head is still
        // PERSON.
        a.findViewById(R.id.linearLayoutNeonEraser).performClick();
        EraserBgActivityTest.eraseRoundTrip(a, "openFromNeon");
        Bitmap cut = ((BitmapDrawable) a.imageView.getDrawable()).getBitmap();
        assertEquals(0, Color.alpha(cut.getPixel(100, 150)));
        assertEquals(PERSON, cut.getPixel(100, 60));
    }

    @Test
    public void saveHandsTheComposedPictureToTheEditor() {
        NeonActivity a = startNeon();
        item(a, R.id.recyclerViewNeon, 0).itemView.performClick();
        int back = shown(a, .3f, .3f);
        // Save finishes the screen, starts PhotoEditorActivity with MESSAGE done, and leaves the
        // composed picture in BitmapHandover; it is as wide as neonLayout and matches the screen
        // at its centre and at the .3 point.
        a.findViewById(R.id.imageViewSaveNeon).performClick();
        assertTrue(a.isFinishing());
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(PhotoEditorActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("done", next.getStringExtra("MESSAGE"));
        Bitmap saved = BitmapHandover.bitmap;
        assertEquals(a.neonLayout.getWidth(), saved.getWidth());
        assertEquals(PERSON, saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2));
        assertEquals(back, saved.getPixel((int) (saved.getWidth() * .3f), (int) (saved.getHeight() * .3f)));
    }
}
