/*
 * Seeds the public photo folder with small solid-colour JPEGs carrying set modification times,
 * starts My Photos, and checks the grid's order and contents and the intent a tap sends. Colour
 * checks use loose thresholds because JPEG shifts pure colours slightly; until and shown come from
 * SkinSmoothningActivityTest.
 */
package com.talvatec.haircut.activities;

import static com.talvatec.haircut.activities.SkinSmoothningActivityTest.shown;
import static com.talvatec.haircut.activities.SkinSmoothningActivityTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.talvatec.haircut.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import unnamed.StorageUtils;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Activity_MyPhotosactivityTest {

    // A photo as the editor's Save leaves it in the photo folder.
    static File saved(String name, int color, long time) throws Exception {
        // Written where StorageUtils points, the same folder the activity lists.
        File file = new File(StorageUtils.getPhotoDirectory(RuntimeEnvironment.getApplication()), name);
        Bitmap bitmap = Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        // Sets the modification time in ms; callers give the newer photo the larger value.
        file.setLastModified(time);
        return file;
    }

    static boolean loaded(ImageView view) {
        // A BitmapDrawable is taken as the sign that the decoded photo has arrived.
        return view.getDrawable() instanceof BitmapDrawable;
    }

    static boolean bluish(ImageView view) {
        // Samples the centre pixel; blue above 200 and red below 60 leave room for JPEG drift.
        int c = shown(view).getPixel(shown(view).getWidth() / 2, shown(view).getHeight() / 2);
        return Color.blue(c) > 200 && Color.red(c) < 60;
    }

    @Test
    public void gridShowsSavedPhotosNewestFirstAndTapOpensPreviewThere() throws Exception {
        saved("IMG_1.jpg", Color.RED, 1_000_000L);
        saved("IMG_2.jpg", Color.BLUE, 2_000_000L);
        Activity_MyPhotosactivity activity = Robolectric.buildActivity(Activity_MyPhotosactivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        GridView grid = activity.findViewById(R.id.gallery);
        assertEquals(View.GONE, activity.findViewById(R.id.info_txt).getVisibility());
        assertEquals(2, grid.getChildCount());
        // Child 0 must be IMG_2, written with the later time, so it has to be the blue one.
        ImageView newest = (ImageView) grid.getChildAt(0);
        ImageView oldest = (ImageView) grid.getChildAt(1);
        // Image loading is asynchronous, so the checks wait until both cells hold a bitmap.
        until(() -> loaded(newest) && loaded(oldest));
        assertTrue(bluish(newest));
        assertTrue(Color.red(shown(oldest).getPixel(15, 15)) > 200 && !bluish(oldest));

        // Tapping position 1 must pass that index on as the preview's position extra.
        grid.performItemClick(oldest, 1, 1);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Activity_PreviewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("position", -1));
    }

    @Test
    public void noSavedPhotosShowsTheEmptyText() {
        Activity_MyPhotosactivity activity = Robolectric.buildActivity(Activity_MyPhotosactivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // With no files, the empty text shows and the grid has no cells.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.info_txt).getVisibility());
        assertEquals(0, ((GridView) activity.findViewById(R.id.gallery)).getChildCount());
    }
}
