/*
 * Robolectric test for the crop screen. It opens a half-red, half-blue picture written by
 * SkinSmoothningActivityTest.photo and taps each aspect button. For each it checks that the accent
 * tint marks the tapped button and that the crop frame has the expected size. It then applies the
 * crop and decodes the file whose path comes back in the result.
 */
package com.talvatec.haircut.activities;

import static com.talvatec.haircut.activities.SkinSmoothningActivityTest.photo;
import static com.talvatec.haircut.activities.SkinSmoothningActivityTest.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.widget.ImageView;

import com.talvatec.haircut.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropActivityTest {

    @Test
    public void eachModeSetsTheFrameAndApplyGivesTheCrop() throws Exception {
        Bitmap picture = Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        Canvas canvas = new Canvas(picture);
        // The clip limits the blue fill to x 80–160, so the left half stays red.
        canvas.clipRect(80, 0, 160, 120);
        canvas.drawColor(Color.BLUE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CropActivity.class)
                .putExtra("imagePath", photo("crop.png", picture));
        CropActivity activity = Robolectric.buildActivity(CropActivity.class, intent).setup().get();
        PorterDuffColorFilter accent = new PorterDuffColorFilter(
                activity.getColor(R.color.colorAccent), PorterDuff.Mode.SRC_IN);
        // The fit button starts selected, and selection is shown by an SRC_IN filter in the accent
        // colour.
        assertEquals(accent, ((ImageView) activity.findViewById(R.id.btn_fit_img)).getColorFilter());

        // Each row holds button, width and height for the 160 × 120 picture. 3:4 uses the full
        // height (120 × 3 / 4 = 90), and 9:16 gives 120 × 9 / 16 = 67.5, cut to 67. 16:9 uses the
        // full width (160 × 9 / 16 = 90), while free and fit keep the whole picture.
        int[][] modes = {{R.id.btn_free, 160, 120}, {R.id.btn_3_4, 90, 120}, {R.id.btn_4_3, 160, 120},
                {R.id.btn_9_16, 67, 120}, {R.id.btn_16_9, 160, 90}, {R.id.btn_fit_img, 160, 120}, {R.id.btn_1_1, 120, 120}};
        for (int[] mode : modes) {
            ImageView button = activity.findViewById(mode[0]);
            button.performClick();
            assertEquals(accent, button.getColorFilter());
            Bitmap frame = activity.cropView.getCroppedBitmap();
            assertEquals(mode[1] + "x" + mode[2], frame.getWidth() + "x" + frame.getHeight());
        }

        // 1:1 is the last mode tapped, so apply must write a 120 × 120 crop; until waits for the
        // screen to finish.
        activity.findViewById(R.id.crop_apply).performClick();
        until(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Bitmap crop = BitmapFactory.decodeFile(shadowOf(activity).getResultIntent().getStringExtra("imagePath"));
        assertEquals(120, crop.getWidth());
        assertEquals(120, crop.getHeight());
        // With the square centred at x 20–140, crop x 50 is picture x 70 (red) and crop x 70 is
        // picture x 90 (blue). The tolerance of 8 allows small colour shifts.
        assertEquals(255, Color.red(crop.getPixel(50, 60)), 8);
        assertEquals(255, Color.blue(crop.getPixel(70, 60)), 8);
    }
}
