/*
 * Tests stickers and text on the photo editor: placing, dragging and fading a sticker, keeping its
 * place while the panel resizes the view, styling text in TextEditorFragment, cancelling,
 * re-editing a placed text by double tap, and the keyboard's push on the text tools. Every test
 * starts from PhotoEditorActivityTest.openRedPhoto, so red marks any pixel a sticker doesn't
 * cover. On-screen checks sample the view at view coordinates, while saved-file checks map sticker
 * bounds through the inverse of the source view's image matrix into photo pixels. Helpers
 * synthesise touches and back key presses and drain the main looper so the results of a gesture
 * have taken effect before assertions.
 */
package com.talvatec.haircut.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.listeners.KeyboardHeightListener;
import app.ratio.TextEditorFragment;
import app.stickers.Sticker;
import app.views.TextSticker;
import com.talvatec.haircut.Editor.PhotoEditorView;
import com.talvatec.haircut.R;
import model.TextStickerData;
import unnamed.StorageUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoEditorStickerTextTest {

    /**
     * Coordinates are absolute view pixels here, unlike the fractions
     * PhotoEditorActivityTest.shown takes.
     */
    static int pixel(View view, float x, float y) {
        Bitmap shot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shot));
        return shot.getPixel((int) x, (int) y);
    }

    /** Whether two colours match within a saved JPEG's error. */
    static boolean near(int color, int got) {
        // Alpha is ignored and the three channel gaps are summed: red 255,0,0 against 240,10,5
        // gives 15 + 10 + 5 = 30, which passes.
        return Math.abs(Color.red(got) - Color.red(color)) + Math.abs(Color.green(got) - Color.green(color))
                + Math.abs(Color.blue(got) - Color.blue(color)) < 40;
    }

    static void touch(View view, int action, long time, float x, float y) {
        // Every event uses downTime 0; callers choose the eventTime to space or order a gesture.
        view.dispatchTouchEvent(MotionEvent.obtain(0, time, action, x, y, 0));
    }

    static void doubleTap(PhotoEditorView view, Sticker sticker) {
        RectF bound = sticker.getBound();
        // t runs 0, 50, 100, 150: multiples of 100 send DOWN and the rest UP, giving two taps 50
        // ms apart at the sticker's centre.
        for (int t = 0; t < 200; t += 50) {
            touch(view, t % 100 == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_UP, t, bound.centerX(), bound.centerY());
        }
        // Draining the looper lets any work posted by the double-tap handling, such as opening the
        // text editor, run first.
        ShadowLooper.idleMainLooper();
    }

    static void click(RecyclerView list, int position) {
        list.findViewHolderForPosition(position, false).itemView.performClick();
    }

    static TextEditorFragment openText(PhotoEditorActivity a) {
        // The fragment's dialog shows only after the looper runs, so the field is read after
        // idling.
        a.findViewById(R.id.toolText).performClick();
        ShadowLooper.idleMainLooper();
        return a.textEditorFragment;
    }

    static void pressBack(TextEditorFragment f) {
        // Back goes through the pre-IME path on the input, the route a back press takes while the
        // text field has focus and the keyboard is up.
        f.textInput.dispatchKeyEventPreIme(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        f.textInput.dispatchKeyEventPreIme(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        ShadowLooper.idleMainLooper();
    }

    /** Back on the dialog itself, as when the styling panels hide the input. */
    static void pressBackOnPanels(TextEditorFragment f) {
        // The colour button brings up the styling panels, after which back reaches the dialog
        // itself rather than the input.
        f.colorButton.performClick();
        f.mDialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        f.mDialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aTappedStickerGoesOnThePhotoAndCanBeDraggedAndFaded() throws Exception {
        PhotoEditorActivity a = PhotoEditorActivityTest.openRedPhoto();
        a.findViewById(R.id.toolSticker).performClick();
        assertEquals(View.VISIBLE, a.stickerPanel.getVisibility());
        ViewPager pager = a.findViewById(R.id.stickerViewPager);
        // Page 14 holds exactly 45 stickers: position 44 has a holder and 45 has none.
        pager.setCurrentItem(14);
        RecyclerView page = pager.findViewById(R.id.recycler_view_sticker);
        assertNotNull(page.findViewHolderForPosition(44, false));
        assertNull(page.findViewHolderForPosition(45, false));
        // Page 0 has no holder at position 46.
        pager.setCurrentItem(0);
        page = pager.findViewById(R.id.recycler_view_sticker);
        assertNull(page.findViewHolderForPosition(46, false));

        click(page, 0);
        PhotoEditorView view = a.photoEditorView;
        // The asset's pixel (64, 64) is the colour expected where the sticker covers the view's
        // centre.
        int color = BitmapFactory.decodeStream(a.getAssets().open("stickers/amoji/01.webp")).getPixel(64, 64);
        float cx = view.getWidth() / 2f, cy = view.getHeight() / 2f;
        assertEquals(color, pixel(view, cx, cy));
        // 80 px right of the centre is still red, so a fresh sticker is centred and narrower than
        // that.
        assertEquals(Color.RED, pixel(view, cx + 80, cy));

        // Dragging by 80 px moves the sticker so its colour now shows at cx + 80, and 50 px left
        // of the centre is bare photo.
        touch(view, MotionEvent.ACTION_DOWN, 0, cx, cy);
        touch(view, MotionEvent.ACTION_MOVE, 10, cx + 80, cy);
        touch(view, MotionEvent.ACTION_UP, 20, cx + 80, cy);
        assertEquals(Color.RED, pixel(view, cx - 50, cy));
        assertEquals(color, pixel(view, cx + 80, cy));

        a.findViewById(R.id.imageViewSave).performClick();
        Bitmap saved = BitmapFactory.decodeFile(StorageUtils.getPhotoDirectory(a).listFiles()[0].getPath());
        float[] point = {cx + 80, cy};
        Matrix toPicture = new Matrix();
        // Inverting the source view's image matrix turns a view point into a photo pixel, so the
        // same spot can be read from the saved file.
        view.sourceView.getImageMatrix().invert(toPicture);
        toPicture.mapPoints(point);
        int got = saved.getPixel((int) point[0], (int) point[1]);
        assertTrue(near(color, got));

        ((SeekBar) a.findViewById(R.id.seekbarStickerAlpha)).setProgress(0);
        // Opacity 0 on the alpha bar leaves only the red photo under the sticker.
        assertEquals(Color.RED, pixel(view, cx + 80, cy));
    }

    /** A sticker's bound in the photo's own pixels. */
    static RectF onPhoto(PhotoEditorView view, Sticker sticker) {
        RectF bound = sticker.getBound();
        Matrix toPicture = new Matrix();
        view.sourceView.getImageMatrix().invert(toPicture);
        // The same inverse matrix applied to a rect gives the sticker's bound in photo pixels,
        // which stays fixed while the view resizes.
        toPicture.mapRect(bound);
        return bound;
    }

    @Test
    public void aStickerPutOnWithThePanelOpenKeepsItsPlaceOnThePhotoAndInTheSavedFile() throws Exception {
        PhotoEditorActivity a = PhotoEditorActivityTest.openRedPhoto();
        PhotoEditorView view = a.photoEditorView;
        int height = view.getHeight();
        a.findViewById(R.id.toolSticker).performClick();
        ShadowLooper.idleMainLooper();
        // Opening the sticker panel makes the editor view shorter.
        assertTrue(view.getHeight() < height);
        ViewPager pager = a.findViewById(R.id.stickerViewPager);
        click(pager.findViewById(R.id.recycler_view_sticker), 0);
        Sticker sticker = view.getCurrentSticker();
        RectF put = onPhoto(view, sticker);

        a.findViewById(R.id.imageViewDone).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(height, view.getHeight());
        RectF shown = onPhoto(view, sticker);
        // After Done restores the height, the sticker's left, top and width on the photo each stay
        // within 1 px of where it was placed, so it moves and scales with the image.
        assertEquals(put.left, shown.left, 1);
        assertEquals(put.top, shown.top, 1);
        assertEquals(put.width(), shown.width(), 1);

        a.findViewById(R.id.imageViewSave).performClick();
        Bitmap saved = BitmapFactory.decodeFile(StorageUtils.getPhotoDirectory(a).listFiles()[0].getPath());
        int color = BitmapFactory.decodeStream(a.getAssets().open("stickers/amoji/01.webp")).getPixel(64, 64);
        assertTrue(near(color, saved.getPixel((int) put.centerX(), (int) put.centerY())));
        // In the saved file the sticker's centre holds its colour and 3 px past its right edge is
        // red, so it is saved where it was shown.
        assertTrue(near(Color.RED, saved.getPixel((int) put.right + 3, (int) put.centerY())));
    }

    @Test
    public void theTextEditorStylesThePreviewAndSavePutsTheTextOnThePhoto() throws Exception {
        PhotoEditorActivity a = PhotoEditorActivityTest.openRedPhoto();
        TextEditorFragment f = openText(a);
        assertTrue(f.mDialog.isShowing());
        f.textInput.setText("Hi");
        // Typed text is mirrored into the preview.
        assertEquals("Hi", f.previewText.getText().toString());

        Object typeface = f.previewText.getTypeface();
        click(f.fontRecycler, 2);
        // Font entry 2 records 38.ttf in the style and sets a new typeface on the preview.
        assertEquals("38.ttf", f.style.fontName);
        assertNotSame(typeface, f.previewText.getTypeface());
        click(f.shadowRecycler, 1);
        // Shadow entry 1 gives a shadow radius of 4.
        assertEquals(4f, f.previewText.getShadowRadius(), 0);

        f.colorButton.performClick();
        assertEquals(View.VISIBLE, f.fontPanel.getVisibility());
        click(f.colorRecycler, 3);
        f.opacitySeek.setProgress(55);
        // Colour entry 3 with opacity progress 55 is expected as alpha 200, which is 255 minus 55,
        // over F44336.
        assertEquals(Color.argb(200, 0xF4, 0x43, 0x36), f.previewText.getCurrentTextColor());
        click(f.backgroundRecycler, 8);
        // Choosing a background colour also ticks the background checkbox.
        assertTrue(f.backgroundCheck.isChecked());
        f.textSizeSeek.setProgress(40);
        f.widthSeek.setProgress(20);
        f.heightSeek.setProgress(10);
        f.radiusSeek.setProgress(6);
        GradientDrawable background = (GradientDrawable) f.previewText.getBackground();
        assertEquals(0xFF2196F3, background.getColor().getDefaultColor());
        assertEquals(6f, background.getCornerRadius(), 0);
        // Size, width, height and radius bars apply one to one in pixels: 40 text size, 20 left
        // padding, 10 top padding and corner radius 6.
        assertEquals(40f, f.previewText.getTextSize(), 0);
        assertEquals(20, f.previewText.getPaddingLeft());
        assertEquals(10, f.previewText.getPaddingTop());
        f.alignLeftIcon.performClick();
        assertEquals(View.TEXT_ALIGNMENT_TEXT_START, f.previewText.getTextAlignment());

        f.saveButton.performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(f.mDialog.isShowing());
        TextSticker sticker = (TextSticker) a.photoEditorView.getStickers().get(0);
        assertEquals("Hi", sticker.stickerData.text);
        RectF bound = sticker.getBound();
        // The saved text sticker draws its blue background 4 px inside its left edge, while 4 px
        // outside is still red photo.
        assertEquals(0xFF2196F3, pixel(a.photoEditorView, bound.left + 4, bound.centerY()));
        assertEquals(Color.RED, pixel(a.photoEditorView, bound.left - 4, bound.centerY()));
    }

    @Test
    public void cancelOrAnEmptyTextAddsNothing() throws Exception {
        PhotoEditorActivity a = PhotoEditorActivityTest.openRedPhoto();
        TextEditorFragment f = openText(a);
        // Saving with no text closes the dialog.
        f.saveButton.performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(f.mDialog.isShowing());

        f = openText(a);
        f.textInput.setText("Hi");
        pressBack(f);
        assertFalse(f.mDialog.isShowing());
        f = openText(a);
        f.textInput.setText("Hi");
        // Back from the input and back from the panels both close the dialog, and nothing is added
        // in any of the three cases.
        pressBackOnPanels(f);
        assertFalse(f.mDialog.isShowing());
        assertTrue(a.photoEditorView.getStickers().isEmpty());
    }

    @Test
    public void aDoubleTappedTextOpensFilledSaveReplacesItCancelShowsItAgain() throws Exception {
        PhotoEditorActivity a = PhotoEditorActivityTest.openRedPhoto();
        TextEditorFragment f = openText(a);
        f.textInput.setText("Hi");
        f.colorButton.performClick();
        click(f.backgroundRecycler, 8);
        f.saveButton.performClick();
        ShadowLooper.idleMainLooper();
        PhotoEditorView view = a.photoEditorView;
        Sticker placed = view.getStickers().get(0);
        RectF bound = placed.getBound();
        float x = bound.left + 4, y = bound.centerY();
        assertEquals(0xFF2196F3, pixel(view, x, y));

        doubleTap(view, placed);
        f = a.textEditorFragment;
        // A double tap reopens the editor filled with the sticker's text in both the input and the
        // preview.
        assertTrue(f.mDialog.isShowing());
        assertEquals("Hi", f.textInput.getText().toString());
        assertEquals("Hi", f.previewText.getText().toString());
        // While it is being edited the placed sticker is not drawn, so its spot shows red.
        assertEquals(Color.RED, pixel(view, x, y));
        pressBack(f);
        // Back brings the untouched sticker back on screen, and back from the panels does the
        // same.
        assertEquals(0xFF2196F3, pixel(view, x, y));
        doubleTap(view, placed);
        f = a.textEditorFragment;
        pressBackOnPanels(f);
        assertFalse(f.mDialog.isShowing());
        assertEquals(0xFF2196F3, pixel(view, x, y));
        a.findViewById(R.id.imageViewSave).performClick();
        Bitmap saved = BitmapFactory.decodeFile(StorageUtils.getPhotoDirectory(a).listFiles()[0].getPath());
        RectF onSaved = onPhoto(view, placed);
        // The restored sticker is still written into the saved file at its photo position.
        assertTrue(near(0xFF2196F3, saved.getPixel((int) onSaved.left + 4, (int) onSaved.centerY())));

        doubleTap(view, placed);
        f = a.textEditorFragment;
        f.alignRightIcon.performClick();
        f.saveButton.performClick();
        doubleTap(view, view.getStickers().get(0));
        f = a.textEditorFragment;
        Bitmap selected = BitmapFactory.decodeResource(a.getResources(), R.drawable.ic_format_align_right_select);
        // Reopening after a right-aligned save shows the right-align icon in its selected image,
        // so the alignment is stored with the sticker.
        assertTrue(selected.sameAs(((BitmapDrawable) f.alignRightIcon.getDrawable()).getBitmap()));
        placed = view.getStickers().get(0);
        f.textInput.setText("Hello");
        f.saveButton.performClick();
        assertEquals(1, view.getStickers().size());
        // Saving an edit leaves one sticker, a new object with the new text, so the old one is
        // replaced rather than added to.
        assertNotSame(placed, view.getStickers().get(0));
        assertEquals("Hello", ((TextSticker) view.getStickers().get(0)).stickerData.text);
    }

    @Test
    public void theKeyboardPushesTheTextToolsUpNowAndNextTime() throws Exception {
        PhotoEditorActivity a = PhotoEditorActivityTest.openRedPhoto();
        TextEditorFragment f = openText(a);
        KeyboardHeightListener listener = new KeyboardHeightListener(a);
        // The expected margin 324 equals 300 - (-24), so the earlier negative reading counts
        // toward the margin.
        listener.onHeightChanged(-24);
        listener.onHeightChanged(300);
        ShadowLooper.idleMainLooper();
        assertEquals(324, ((ViewGroup.MarginLayoutParams) f.toolsLayout.getLayoutParams()).bottomMargin);
        pressBack(f);
        f = openText(a);
        // A reopened editor gets the same margin without a new keyboard reading.
        assertEquals(324, ((ViewGroup.MarginLayoutParams) f.toolsLayout.getLayoutParams()).bottomMargin);
    }
}
