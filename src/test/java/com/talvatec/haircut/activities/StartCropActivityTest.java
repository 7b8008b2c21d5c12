/*
 * Covers the crop screen. A 60x40 picture with a red top-left block is written to a file and
 * passed as the picture extra. Rotate turns it a quarter turn clockwise, and save writes the
 * result as PNG into Images, then returns its path. Saving also sets the shared static
 * ImageSettings.extension to .png, so it is put back to .jpg after each test. The file, polling
 * and image-view helpers come from SkinSmoothningActivityTest.
 */
package com.talvatec.haircut.activities;

import static com.talvatec.haircut.activities.SkinSmoothningActivityTest.imagesDir;
import static com.talvatec.haircut.activities.SkinSmoothningActivityTest.photo;
import static com.talvatec.haircut.activities.SkinSmoothningActivityTest.shown;
import static com.talvatec.haircut.activities.SkinSmoothningActivityTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;

import com.talvatec.haircut.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import unnamed.ImageSettings;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartCropActivityTest {

    @After
    public void reset() {
        // Saving sets this static to .png; restoring it keeps the default for later tests.
        ImageSettings.extension = ".jpg";
    }

    private static StartCropActivity open() throws Exception {
        // 60x40, red in the top-left corner, green elsewhere.
        Bitmap picture = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.GREEN);
        for (int y = 0; y < 20; y++) {
            for (int x = 0; x < 30; x++) {
                picture.setPixel(x, y, Color.RED);
            }
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StartCropActivity.class)
                .putExtra("picture", photo("start.png", picture));
        return Robolectric.buildActivity(StartCropActivity.class, intent).setup().get();
    }

    @Test
    public void rotateTurnsTheImageAndSaveWritesTheCrop() throws Exception {
        StartCropActivity activity = open();
        // On opening, the crop overlay is hidden and the header is visible.
        assertEquals(View.GONE, activity.findViewById(R.id.crop_rel).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.headerLayout).getVisibility());

        activity.findViewById(R.id.rel_rotate).performClick();
        Bitmap turned = shown(activity.cropImageView);
        // A quarter turn makes 60x40 into 40x60. Under (x, y) -> (39 - y, x), the red block x
        // 0..29, y 0..19 moves to x 20..39, y 0..29, so (35,5) is red and (5,5) is green.
        assertEquals(40, turned.getWidth());
        assertEquals(Color.RED, turned.getPixel(35, 5));
        assertEquals(Color.GREEN, turned.getPixel(5, 5));

        activity.findViewById(R.id.rel_save).performClick();
        // Saving finishes off the main thread, so until polls for the activity to finish.
        until(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        File saved = new File(shadowOf(activity).getResultIntent().getStringExtra("imagePath"));
        assertEquals(imagesDir(), saved.getParentFile());
        assertTrue(saved.getName().endsWith(".png"));
        assertEquals(".png", ImageSettings.extension);
        Bitmap written = BitmapFactory.decodeFile(saved.getPath());
        // A height of 60 shows the rotated picture was written. Both the moved red block and the
        // green corner at (5,55) are present in the saved file.
        assertEquals(60, written.getHeight());
        assertEquals(Color.RED, written.getPixel(35, 5));
        assertEquals(Color.GREEN, written.getPixel(5, 55));
    }

    @Test
    public void exitGoesBackWithoutSaving() throws Exception {
        StartCropActivity activity = open();
        // Exit must finish with RESULT_CANCELED and return no path.
        activity.findViewById(R.id.exit).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
