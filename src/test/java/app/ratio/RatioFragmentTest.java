/*
 * Drives the editor's Ratio tool through Robolectric with native graphics, so drawing a view into
 * a bitmap gives real pixels to sample. Each test opens the editor on a solid red photo, taps
 * items in the dialog's lists and checks the frame's size, its pixels or the editor's final image.
 * tap and the idle calls flush the main looper after every action, so posted layout and click work
 * has run before each assertion.
 */
package app.ratio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.talvatec.haircut.R;
import com.talvatec.haircut.activities.PhotoEditorActivity;
import com.talvatec.haircut.activities.SubscriptionActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import config.AdsConfig;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RatioFragmentTest {
    /**
     * Kept so tests can read the editor's started activities and its image after the fragment is
     * gone.
     */
    PhotoEditorActivity editor;

    @After
    public void reset() {
        // isPremium is static and one test sets it, so it is cleared here to keep later tests from
        // starting out premium.
        AdsConfig.isPremium = false;
    }

    /** The editor opened as Home opens it, on a red 640x320 photo, with its Ratio tool tapped. */
    RatioFragment openRatio() throws Exception {
        // A 2:1 photo, so a square frame has room above and below it for the background to show.
        Bitmap photo = Bitmap.createBitmap(640, 320, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The photo path travels in the SELECTED_PHOTOS extra; setup runs the activity through
        // create, start and resume.
        editor = Robolectric.buildActivity(PhotoEditorActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PhotoEditorActivity.class).putExtra("SELECTED_PHOTOS", file.getPath())).setup().get();
        ShadowLooper.idleMainLooper();
        tap(editor.findViewById(R.id.toolRatio));
        // Null if tapping the tool did not add the fragment under this tag.
        return (RatioFragment) editor.getSupportFragmentManager().findFragmentByTag("RatioFragment");
    }

    static void tap(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    static View item(RecyclerView list, int position) {
        return list.findViewHolderForPosition(position, false).itemView;
    }

    /**
     * The view must already have a size, since createBitmap rejects a zero width or height.
     */
    static Bitmap shot(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    static Bitmap editorImage(PhotoEditorActivity a) {
        return ((BitmapDrawable) a.photoEditorView.sourceView.getDrawable()).getBitmap();
    }

    static void assertNear(int expected, int actual) {
        // Compares the four 8-bit channels one at a time (blue, green, red, then alpha as the
        // shift grows), each within 4, so blur and gradient rounding pass; e.g. 0xFFFD0102 is near
        // 0xFFFF0000.
        for (int shift = 0; shift < 32; shift += 8) {
            assertEquals(expected >>> shift & 255, actual >>> shift & 255, 4);
        }
    }

    @Test
    public void opensOverThePhotoEachRatioReshapesTheFrameAndThePaddingBarSetsTheMargin() throws Exception {
        RatioFragment f = openRatio();
        assertTrue(f.mDialog.isShowing());
        Bitmap frame = shot(f.cropFrame);
        // The frame starts square, with the photo at its centre and the blurred red background at
        // its corner.
        assertEquals(frame.getWidth(), frame.getHeight());
        assertEquals(Color.RED, frame.getPixel(frame.getWidth() / 2, frame.getHeight() / 2));
        assertNear(Color.RED, frame.getPixel(0, 0));

        // Row 8 gives a landscape 16:9 frame: height = width * 9 / 16, within a pixel for
        // rounding.
        tap(item(f.ratioList, 8));
        assertEquals(f.cropFrame.getWidth() * 9 / 16, f.cropFrame.getHeight(), 1);
        // Row 7 turns the frame portrait 9:16, bounded by the editor's height, so width = height *
        // 9 / 16.
        tap(item(f.ratioList, 7));
        assertEquals(f.editorLayout.getHeight(), f.cropFrame.getHeight());
        assertEquals(f.cropFrame.getHeight() * 9 / 16, f.cropFrame.getWidth(), 1);

        // Padding progress 20 narrows the preview by 40, which is 20 on each side.
        int width = f.ratioPreview.getWidth();
        ((SeekBar) f.mDialog.findViewById(R.id.seekbarPadding)).setProgress(20);
        ShadowLooper.idleMainLooper();
        assertEquals(width - 40, f.ratioPreview.getWidth());
    }

    @Test
    public void degradeBorderAndColourPaintTheFrameAndNoneBringsTheBlurBack() throws Exception {
        RatioFragment f = openRatio();
        // Opening the Degrade tab swaps the visible list: gradients come in and ratios go out.
        tap(f.mDialog.findViewById(R.id.linearLayoutDegrade));
        assertEquals(View.VISIBLE, f.backgroundList.getVisibility());
        assertEquals(View.GONE, f.ratioList.getVisibility());
        // The first gradient replaces the blur; its top and bottom colours are sampled at the
        // frame's horizontal centre.
        tap(item(f.backgroundList, 0));
        assertEquals(View.GONE, f.blurView.getVisibility());
        Bitmap frame = shot(f.cropFrame);
        assertNear(0xFFFF4081, frame.getPixel(frame.getWidth() / 2, 0));
        assertNear(0xFF3F51B5, frame.getPixel(frame.getWidth() / 2, frame.getHeight() - 1));

        tap(f.mDialog.findViewById(R.id.linearLayoutColor));
        // Colour row 1 gives a white background, checked at the corner.
        tap(item(f.colorList, 1));
        assertEquals(Color.WHITE, shot(f.cropFrame).getPixel(0, 0));

        tap(f.mDialog.findViewById(R.id.linearLayoutBorder));
        // Choosing Border leaves the Degrade icon tinted with the plain icon colour.
        assertEquals(new PorterDuffColorFilter(f.getResources().getColor(R.color.iconColor), PorterDuff.Mode.SRC_ATOP), f.degradeIcon.getColorFilter());
        // With Border active, colour row 2 paints row top+1 of the preview black but not row
        // top+4, while the white background stays.
        tap(item(f.colorList, 2));
        frame = shot(f.cropFrame);
        assertEquals(Color.BLACK, frame.getPixel(frame.getWidth() / 2, f.ratioPreview.getTop() + 1));
        assertEquals(Color.RED, frame.getPixel(frame.getWidth() / 2, f.ratioPreview.getTop() + 4));
        assertEquals(Color.WHITE, frame.getPixel(0, 0));

        tap(f.mDialog.findViewById(R.id.linearLayoutColor));
        // Colour row 0 clears the background, so the blur shows again.
        tap(item(f.colorList, 0));
        assertEquals(View.VISIBLE, f.blurView.getVisibility());
        assertNear(Color.RED, shot(f.cropFrame).getPixel(0, 0));
    }

    @Test
    public void aLockedColourOpensTheProScreenUnlessPremium() throws Exception {
        RatioFragment f = openRatio();
        tap(f.mDialog.findViewById(R.id.linearLayoutColor));
        // Row 3 carries the pro lock badge; row 1 does not.
        View locked = item(f.colorList, 3);
        assertEquals(View.VISIBLE, locked.findViewById(R.id.img_lock_pro).getVisibility());
        assertEquals(View.GONE, item(f.colorList, 1).findViewById(R.id.img_lock_pro).getVisibility());

        // Without premium, a locked row starts the subscription screen and changes nothing: the
        // blur stays and no selection mark appears.
        tap(locked);
        // getNextStartedActivity removes the intent it returns, which is why the later assertNull
        // sees an empty queue.
        assertEquals(SubscriptionActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.VISIBLE, f.blurView.getVisibility());
        assertEquals(View.GONE, item(f.colorList, 3).findViewById(R.id.imageSelection).getVisibility());

        // With isPremium set, the same row applies its grey directly and starts nothing.
        AdsConfig.isPremium = true;
        tap(item(f.colorList, 3));
        assertNull(shadowOf(editor).getNextStartedActivity());
        assertEquals(0xFF9E9E9E, shot(f.cropFrame).getPixel(0, 0));
    }

    @Test
    public void saveRendersTheFrameIntoTheEditorAndCloseLeavesTheImage() throws Exception {
        RatioFragment f = openRatio();
        Bitmap before = editorImage(editor);
        tap(f.mDialog.findViewById(R.id.linearLayoutColor));
        tap(item(f.colorList, 1));
        // Close dismisses the dialog and removes the fragment, and the editor keeps the very same
        // bitmap instance despite the white colour chosen.
        tap(f.mDialog.findViewById(R.id.image_view_close));
        assertFalse(f.mDialog.isShowing());
        assertNull(editor.getSupportFragmentManager().findFragmentByTag("RatioFragment"));
        assertSame(before, editorImage(editor));

        // Reopening builds a fresh fragment, so the colour has to be chosen again.
        tap(editor.findViewById(R.id.toolRatio));
        f = (RatioFragment) editor.getSupportFragmentManager().findFragmentByTag("RatioFragment");
        tap(f.mDialog.findViewById(R.id.linearLayoutColor));
        tap(item(f.colorList, 1));
        // The frame is square here, so its width is the expected size of both sides of the saved
        // image.
        int size = f.cropFrame.getWidth();
        tap(f.mDialog.findViewById(R.id.image_view_save));
        // Saving finishes asynchronously, so this polls up to 200 times 10 ms (2 s), idling the
        // looper each time until the dialog closes.
        for (int i = 0; i < 200 && f.mDialog.isShowing(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertFalse(f.mDialog.isShowing());
        // The save leaves the editor in edit mode 1.
        assertEquals(1, editor.editMode);
        Bitmap framed = editorImage(editor);
        assertEquals(size, framed.getWidth());
        assertEquals(size, framed.getHeight());
        // The saved image keeps the frame's white corner and the red photo at its centre.
        assertEquals(Color.WHITE, framed.getPixel(0, 0));
        assertEquals(Color.RED, framed.getPixel(size / 2, size / 2));
    }
}
