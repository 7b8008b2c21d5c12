/*
 * Robolectric tests for the collage screen, which loads the picked photos from file paths in the
 * "selected_paths" extra. Their number is also set in the static CollageActivity.selectedCount.
 * The screen lays them out in the pattern chosen from recyclerViewPattern. Each photo is one flat
 * colour, so the colour at a point of imageViewCollage's bitmap shows which cell lies there.
 * Saving hands the collage through BitmapHandover.bitmap to PhotoEditorActivity, and back asks in
 * a dialog before leaving.
 */
package com.talvatec.haircut.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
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

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollageActivityTest {
    static final int[] COLORS = {0xFFFF0000, 0xFF0000FF, 0xFF00FF00, 0xFFFFFF00};

    @After
    public void reset() {
        BitmapHandover.bitmap = null;
        CollageActivity.selectedCount = 0;
    }

    /** Opens the collage as the gallery picker's Done does, with n one-colour photos. */
    static CollageActivity start(int n) throws Exception {
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
            // COLORS has four entries, so start can make at most four photos.
            bitmap.eraseColor(COLORS[i]);
            File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "p" + i + ".png");
            // PNG keeps the flat colours exact, which the exact equality checks below rely on.
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            paths.add(file.getAbsolutePath());
        }
        // The count is set directly, as the gallery picker would set it before opening the screen.
        CollageActivity.selectedCount = n;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CollageActivity.class)
                .putStringArrayListExtra("selected_paths", paths);
        return Robolectric.buildActivity(CollageActivity.class, intent).setup().get();
    }

    static int shown(CollageActivity a, float x, float y) {
        Bitmap b = ((BitmapDrawable) ((ImageView) a.findViewById(R.id.imageViewCollage)).getDrawable()).getBitmap();
        // Points are fractions of the collage bitmap, so the checks hold whatever size the screen
        // gives it.
        return b.getPixel((int) (x * b.getWidth()), (int) (y * b.getHeight()));
    }

    @Test
    public void pickedPhotosShareOneLayoutAndAnotherPatternRearrangesThem() throws Exception {
        CollageActivity a = start(3);
        // With three photos the default layout puts the first two side by side on top and the
        // third across the whole bottom row, hence the same colour at x = .1 and x = .9.
        assertEquals(COLORS[0], shown(a, .25f, .25f));
        assertEquals(COLORS[1], shown(a, .75f, .25f));
        assertEquals(COLORS[2], shown(a, .1f, .75f));
        assertEquals(COLORS[2], shown(a, .9f, .75f));

        RecyclerView patterns = a.findViewById(R.id.recyclerViewPattern);
        patterns.findViewHolderForPosition(1, false).itemView.performClick();
        // Pattern 1 stacks the three photos as rows. y = 1/3 falls on the border between the first
        // two rows, which is white.
        assertEquals(COLORS[0], shown(a, .5f, .15f));
        assertEquals(COLORS[1], shown(a, .5f, .5f));
        assertEquals(COLORS[2], shown(a, .5f, .85f));
        assertEquals(Color.WHITE, shown(a, .5f, 1 / 3f));
    }

    @Test
    public void backAsksToExitCancelStaysExitLeaves() throws Exception {
        CollageActivity a = start(2);
        // Back must open a confirmation dialog rather than finish at once.
        a.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.textViewCancelCollage).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(a.isFinishing());

        a.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.textViewExitCollage).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void saveHandsTheCollageToTheEditor() throws Exception {
        CollageActivity a = start(4);
        a.findViewById(R.id.textViewSaveCollage).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(PhotoEditorActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("done", next.getStringExtra("MESSAGE"));
        // A 100 px inset from opposite corners lands in the first and the last of the four cells.
        assertEquals(COLORS[0], BitmapHandover.bitmap.getPixel(100, 100));
        assertEquals(COLORS[3], BitmapHandover.bitmap.getPixel(BitmapHandover.bitmap.getWidth() - 100, BitmapHandover.bitmap.getHeight() - 100));
        assertTrue(a.isFinishing());
    }

    @Test
    public void homeStartWithNoPhotoShowsAnEmptyCollage() {
        // A null path models a start from Home with nothing picked. The screen must stay open and
        // show a white collage.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CollageActivity.class)
                .putExtra("selected_image_path", (String) null);
        CollageActivity a = Robolectric.buildActivity(CollageActivity.class, intent).setup().get();
        // Work the screen posts during setup must run before the checks, so a late finish would
        // still be caught.
        ShadowLooper.idleMainLooper();
        assertFalse(a.isFinishing());
        assertEquals(Color.WHITE, shown(a, .5f, .5f));
    }
}
