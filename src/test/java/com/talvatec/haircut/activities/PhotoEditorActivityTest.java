/*
 * Drives PhotoEditorActivity through its real UI under Robolectric: opening a photo from a file
 * path or from BitmapHandover, the filter and adjust panels, compare, the exit dialog, saving, and
 * the blur and splash round trips. Helpers build solid-colour photos, launch the activity and
 * drain the main looper, sample the drawn editor area at fractions of its size, and read the
 * CGEImageHandler so filter checks look at what reached the engine rather than at GL output. The
 * tests set the static premium flag and handover bitmap, and reset() clears both after every test.
 */
package com.talvatec.haircut.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.wysaid.nativePort.CGEImageHandler;

import java.io.File;
import java.io.FileOutputStream;

import app.effect.EffectFilters;
import config.AdsConfig;
import unnamed.StorageUtils;

/**
 * Native graphics mode gives real Bitmap and Canvas pixels, which every colour assertion here
 * depends on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoEditorActivityTest {

    @After
    public void reset() {
        // Both statics are written by tests below; clearing them keeps one test's premium state or
        // handed-over bitmap out of the next.
        AdsConfig.isPremium = false;
        BitmapHandover.bitmap = null;
    }

    static Bitmap photo(int w, int h, int color) {
        // ARGB_8888 with eraseColor gives every pixel exactly the given colour, so tests can
        // compare with assertEquals.
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    static PhotoEditorActivity open(Intent intent) {
        // Setting the class here lets callers pass an Intent that carries only extras.
        intent.setClass(RuntimeEnvironment.getApplication(), PhotoEditorActivity.class);
        PhotoEditorActivity a = Robolectric.buildActivity(PhotoEditorActivity.class, intent).setup().get();
        // setup() runs create, start, resume and layout; draining the looper afterwards runs any
        // work the activity posted, so tests see the finished state.
        ShadowLooper.idleMainLooper();
        return a;
    }

    /** Opened as Home opens it: the path of a red 200x100 photo. */
    static PhotoEditorActivity openRedPhoto() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the photo the activity decodes is still exactly Color.RED.
            photo(200, 100, Color.RED).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return open(new Intent().putExtra("SELECTED_PHOTOS", file.getPath()));
    }

    /** The editor area's pixel at the given fractions of its size. */
    static int shown(PhotoEditorActivity a, float x, float y) {
        View area = a.editorLayout;
        // The whole editor area is drawn offscreen, so the sample includes any letterboxing around
        // the photo; fractions are truncated to pixels, e.g. 0.02 of a 400-wide area is column 8.
        Bitmap shot = Bitmap.createBitmap(area.getWidth(), area.getHeight(), Bitmap.Config.ARGB_8888);
        area.draw(new Canvas(shot));
        return shot.getPixel((int) (x * shot.getWidth()), (int) (y * shot.getHeight()));
    }

    static View item(RecyclerView list, int position) {
        return list.findViewHolderForPosition(position, false).itemView;
    }

    static CGEImageHandler handler(PhotoEditorActivity a) {
        // Tests read config, intensity and stepIntensities from this handler to check which filter
        // command and strength the editor set.
        return a.photoEditorView.getGLSurfaceView().mImageHandler;
    }

    @Test
    public void opensHomesPhotoPathAndDripsResultFittedToTheScreen() throws Exception {
        PhotoEditorActivity a = openRedPhoto();
        assertEquals(View.GONE, a.loadingView.getVisibility());
        assertEquals(View.VISIBLE, a.glImageView.getVisibility());
        // The 200x100 photo is wider than tall, so it is fitted to the width (-1 is MATCH_PARENT)
        // with height half the width, which leaves bands above and below; hence 2% from the top is
        // not red while 2% from the left still is.
        assertEquals(-1, a.glImageView.getLayoutParams().width);
        assertEquals(a.glImageView.getWidth() / 2, a.glImageView.getHeight());
        assertEquals(Color.RED, shown(a, 0.5f, 0.5f));
        assertEquals(Color.RED, shown(a, 0.02f, 0.5f));
        assertNotEquals(Color.RED, shown(a, 0.5f, 0.02f));

        // Second launch takes the bitmap path with MESSAGE "done", as PortraitActivity does on
        // save; the 100x200 photo is taller than wide, so height fills and width is half the
        // area's height, leaving side bands.
        BitmapHandover.bitmap = photo(100, 200, Color.BLUE);
        a = open(new Intent().putExtra("MESSAGE", "done"));
        assertEquals(-1, a.glImageView.getLayoutParams().height);
        assertEquals(a.editorLayout.getHeight() / 2, a.glImageView.getLayoutParams().width);
        assertEquals(Color.BLUE, shown(a, 0.5f, 0.5f));
        assertNotEquals(Color.BLUE, shown(a, 0.02f, 0.5f));
    }

    @Test
    public void aFilterTapAppliesItAtSeventyAndTheBarChangesIt() throws Exception {
        PhotoEditorActivity a = openRedPhoto();
        a.findViewById(R.id.toolFilter).performClick();
        assertEquals(View.GONE, a.bottomPanel.getVisibility());
        assertEquals(View.VISIBLE, a.filterPanel.getVisibility());
        // No holder exists past the last overlay index, so the list shows exactly overlays.length
        // entries.
        assertNull(a.filterRecycler.findViewHolderForPosition(EffectFilters.overlays.length, false));
        View thumbnail = item(a.filterRecycler, EffectFilters.overlays.length - 1).findViewById(R.id.round_image_view_filter_item);
        // The thumbnail is red at (60, 60), so thumbnails are made from the opened photo.
        assertEquals(Color.RED, ((BitmapDrawable) ((ImageView) thumbnail).getDrawable()).getBitmap().getPixel(60, 60));

        item(a.filterRecycler, 2).performClick();
        // A tap sends that overlay's command and a starting intensity of 0.7.
        assertEquals(EffectFilters.overlays[2].command, handler(a).config);
        assertEquals(0.7f, handler(a).intensity, 1e-6);
        assertEquals(View.VISIBLE, item(a.filterRecycler, 2).findViewById(R.id.viewSelected).getVisibility());

        a.intensitySeekBar.setProgress(40);
        // Bar progress maps to intensity as progress / 100, so 40 gives 0.4.
        assertEquals(0.4f, handler(a).intensity, 1e-6);
    }

    @Test
    public void aLockedFilterOpensTheProScreenUnlessPremium() throws Exception {
        PhotoEditorActivity a = openRedPhoto();
        a.findViewById(R.id.toolFilter).performClick();
        View locked = item(a.filterRecycler, 3);
        // Position 3 shows the lock badge and position 1 doesn't.
        assertEquals(View.VISIBLE, locked.findViewById(R.id.img_lock_pro).getVisibility());
        assertEquals(View.GONE, item(a.filterRecycler, 1).findViewById(R.id.img_lock_pro).getVisibility());

        locked.performClick();
        // Without premium the tap only opens SubscriptionActivity: the config stays empty and the
        // item is not marked selected.
        assertEquals(SubscriptionActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", handler(a).config);
        assertEquals(View.GONE, item(a.filterRecycler, 3).findViewById(R.id.viewSelected).getVisibility());

        AdsConfig.isPremium = true;
        item(a.filterRecycler, 3).performClick();
        // With premium the same tap starts no activity and applies the filter.
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals(EffectFilters.overlays[3].command, handler(a).config);
    }

    @Test
    public void anAdjustBarSetsItsStepAndDoneKeepsTheResult() throws Exception {
        PhotoEditorActivity a = openRedPhoto();
        a.findViewById(R.id.toolAdjust).performClick();
        assertEquals(View.VISIBLE, a.adjustPanel.getVisibility());
        assertEquals(View.GONE, a.filterPanel.getVisibility());
        // Opening the adjust panel loads a chained adjust config whose first steps are neutral
        // brightness 0.0 and contrast 1.0.
        assertTrue(handler(a).config.startsWith("@adjust brightness 0.0 @adjust contrast 1.0"));

        item(a.adjustRecycler, 1).performClick();
        a.adjustSeekBar.setProgress(100);
        // These values pin each step's bar-to-value mapping: for step 1, 100 gives 3 and 25 gives
        // 0.55; for step 0, 0 gives -1.
        assertEquals(3f, handler(a).stepIntensities.get(1), 1e-6);
        a.adjustSeekBar.setProgress(25);
        assertEquals(0.55f, handler(a).stepIntensities.get(1), 1e-6);
        item(a.adjustRecycler, 0).performClick();
        a.adjustSeekBar.setProgress(0);
        assertEquals(-1f, handler(a).stepIntensities.get(0), 1e-6);

        a.findViewById(R.id.imageViewDone).performClick();
        assertEquals(View.GONE, a.hiddenPanel.getVisibility());
        assertEquals(View.VISIBLE, a.bottomPanel.getVisibility());
        // After Done the panels swap back and the handler's config is empty.
        assertEquals("", handler(a).config);
    }

    @Test
    public void holdingCompareHidesTheFilteredView() throws Exception {
        PhotoEditorActivity a = openRedPhoto();
        View compare = a.findViewById(R.id.imageViewCompare);
        View filtered = a.photoEditorView.getGLSurfaceView();
        // MotionEvent.obtain takes downTime, eventTime, action, x, y and meta state; holding down
        // drops the filtered GL view's alpha to 0 so the red source under it shows.
        compare.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals(0f, filtered.getAlpha(), 0);
        assertEquals(Color.RED, shown(a, 0.5f, 0.5f));
        // Releasing restores alpha 1, so the filtered view is only hidden while the button is
        // held.
        compare.dispatchTouchEvent(MotionEvent.obtain(0, 1, MotionEvent.ACTION_UP, 1, 1, 0));
        assertEquals(1f, filtered.getAlpha(), 0);
    }

    @Test
    public void backAsksToExit() throws Exception {
        PhotoEditorActivity a = openRedPhoto();
        a.findViewById(R.id.imageViewBack).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Cancel closes the dialog and leaves the activity running.
        dialog.findViewById(R.id.textViewCancel).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(a.isFinishing());

        // System back shows the same exit dialog; Exit both closes it and finishes the activity.
        a.onBackPressed();
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.textViewExit).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(a.isFinishing());
    }

    @Test
    public void saveWritesThePhotoIntoThePhotoFolderWithNoAdShown() throws Exception {
        PhotoEditorActivity a = openRedPhoto();
        // No ad manager exists at this point, so saving runs without an ad.
        assertNull(a.adManager);
        a.findViewById(R.id.imageViewSave).performClick();
        File[] saved = StorageUtils.getPhotoDirectory(a).listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".jpg"));
        Bitmap bitmap = BitmapFactory.decodeFile(saved[0].getPath());
        // The saved file keeps the photo's 200 px width, so saving works at the photo's size
        // rather than the screen's.
        assertEquals(200, bitmap.getWidth());
        // JPEG shifts colours slightly; the mask keeps alpha and the top seven red bits only, so
        // this passes when alpha is 255 and red is 254 or 255, whatever green and blue are.
        assertEquals(0xFFFE0000, bitmap.getPixel(100, 50) & 0xFFFE0000);
        // The toast text is built from the editor_saved string with the folder the file was
        // written to.
        assertEquals(a.getString(R.string.editor_saved, saved[0].getParent()), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void splashAndBlurEditThePictureAndHandItBack() throws Exception {
        PhotoEditorActivity a = openRedPhoto();
        a.findViewById(R.id.toolBlur).performClick();
        assertEquals(BlurActivity.class.getName(), shadowOf(a).getNextStartedActivityForResult().intent.getComponent().getClassName());
        a.findViewById(R.id.toolSplash).performClick();
        Intent request = shadowOf(a).getNextStartedActivityForResult().intent;
        // Opening splash hands the current photo through BitmapHandover, still red at this point.
        assertEquals(Color.RED, BitmapHandover.bitmap.getPixel(10, 10));

        // A real SplashActivity is built from the request intent, and its result is fed back
        // through receiveResult, running the whole handover loop.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, request).setup().get();
        ShadowLooper.idleMainLooper();
        splash.findViewById(R.id.imageViewSaveSplash).performClick();
        ShadowLooper.idleMainLooper();
        shadowOf(a).receiveResult(request, shadowOf(splash).getResultCode(), shadowOf(splash).getResultIntent());
        ShadowLooper.idleMainLooper();
        int c = shown(a, 0.5f, 0.5f);
        // After the splash result comes back, the centre pixel has equal red, green and blue.
        assertTrue(Color.red(c) == Color.green(c) && Color.green(c) == Color.blue(c));
    }
}
