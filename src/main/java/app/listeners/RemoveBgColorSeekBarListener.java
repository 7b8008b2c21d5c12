/*
 * Turns the adjustment seek bar of the remove-background screen into a colour filter on its image
 * view. The first visible panel, checked in the order brightness, contrast, saturation, exposure,
 * hue, decides which adjustment applies. Each change builds a fresh ColorMatrix and replaces the
 * previous filter, so adjustments from different panels do not stack.
 */
package app.listeners;

import android.annotation.SuppressLint;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.util.Log;
import android.widget.ImageView;
import android.widget.SeekBar;

import app.filters.ContrastTable;
import com.talvatec.haircut.activities.RemoveBgActivity;
import com.talvatec.haircut.utils.MathUtils;

public final class RemoveBgColorSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final RemoveBgActivity activity;

    public RemoveBgColorSeekBarListener(RemoveBgActivity removeBgActivity) {
        this.activity = removeBgActivity;
    }

    @Override
    @SuppressLint("WrongConstant")
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        RemoveBgActivity removeBgActivity = this.activity;
        // The seek bar is centred at 100; the visible panel picks the adjustment
        if (removeBgActivity.brightnessPanel.getVisibility() == 0) {
            if (progress == 100) {
                progress = 0;
            } else {
                progress -= 100;
            }
            ImageView imageView = removeBgActivity.imageView;
            ColorMatrix colorMatrix = new ColorMatrix();
            // Brightness is clamped to ±100 and added to red, green and blue through the matrix's
            // offset column. At 0 the matrix stays the identity.
            float brightness = Math.min(100.0f, Math.max(-100.0f, progress));
            if (brightness != 0.0f) {
                colorMatrix.postConcat(new ColorMatrix(new float[]{1.0f, 0.0f, 0.0f, 0.0f, brightness, 0.0f, 1.0f, 0.0f, 0.0f, brightness, 0.0f, 0.0f, 1.0f, 0.0f, brightness, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f}));
            }
            imageView.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
            return;
        }
        if (removeBgActivity.contrastPanel.getVisibility() == 0) {
            if (progress == 100) {
                progress = 0;
            } else {
                progress -= 100;
            }
            ImageView imageView = removeBgActivity.imageView;
            ColorMatrix colorMatrix = new ColorMatrix();
            // Contrast is clamped to ±90 and truncated to a whole number. A negative value maps
            // straight to a fraction, so -50 gives -0.5. A positive value is read from
            // ContrastTable.contrastLevels at that index, so the table needs at least 91 entries.
            float contrast = (int) Math.min(90.0f, Math.max(-90.0f, progress));
            if (contrast != 0.0f) {
                float value;
                if (contrast < 0.0f) {
                    value = contrast / 100.0f;
                } else {
                    float fraction = contrast % 1.0f;
                    double[] levels = ContrastTable.contrastLevels;
                    if (fraction == 0.0f) {
                        value = (float) levels[(int) contrast];
                    } else {
                        int index = (int) contrast;
                        float upper = (float) levels[index + 1] * fraction;
                        value = MathUtils.differenceTimesPlus(1.0f, fraction, (float) levels[index], upper);
                    }
                }
                // For value -0.5: scaled is 127.5, scale is 0.5 and offset is 63.75. Mid-grey
                // 127.5 stays at 127.5, while black rises to 63.75.
                float scaled = (value * 255.0f) + 255.0f;
                float scale = scaled / 255.0f;
                float offset = (255.0f - scaled) * 0.5f;
                colorMatrix.postConcat(new ColorMatrix(new float[]{scale, 0.0f, 0.0f, 0.0f, offset, 0.0f, scale, 0.0f, 0.0f, offset, 0.0f, 0.0f, scale, 0.0f, offset, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f}));
            }
            imageView.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
            return;
        }
        if (removeBgActivity.saturationPanel.getVisibility() == 0) {
            if (progress == 100) {
                progress = 0;
            } else {
                progress -= 100;
            }
            ImageView imageView = removeBgActivity.imageView;
            ColorMatrix colorMatrix = new ColorMatrix();
            // The value is clamped to ±100 and positive values are tripled. Progress 150 gives
            // 150, which is a factor of 2.5, and progress 50 gives -50, which is a factor of 0.5.
            float floatValue = Math.min(100.0f, Math.max(-100.0f, progress));
            if (floatValue != 0.0f) {
                if (floatValue > 0.0f) {
                    floatValue *= 3.0f;
                }
                float saturation = (floatValue / 100.0f) + 1.0f;
                float inverse = 1.0f - saturation;
                // The fixed channel weights, each multiplied by (1 − saturation), fill every row.
                // At factor 0 all three rows are equal, so every output channel gets the same
                // weighted sum and the image turns grey.
                float red = 0.3086f * inverse;
                float green = 0.6094f * inverse;
                float blue = inverse * 0.082f;
                colorMatrix.postConcat(new ColorMatrix(new float[]{red + saturation, green, blue, 0.0f, 0.0f, red, green + saturation, blue, 0.0f, 0.0f, red, green, blue + saturation, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f}));
            }
            imageView.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
            return;
        }
        if (removeBgActivity.exposurePanel.getVisibility() == 0) {
            if (progress == 100) {
                progress = 0;
            } else {
                progress -= 100;
            }
            ImageView imageView = removeBgActivity.imageView;
            // Exposure is not clamped. The centred value plus 120, divided by 100, multiplies all
            // three colour channels, so progress 100 gives 1.2 and progress 0 gives 0.2.
            float value = (float) progress;
            ColorMatrix colorMatrix = new ColorMatrix();
            Log.v("asd", "value: " + value);
            float exposure = value + 120.0f;
            Log.v("asd", "value: " + exposure);
            if (exposure != 0.0f) {
                float scale = exposure / 100.0f;
                colorMatrix.postConcat(new ColorMatrix(new float[]{scale, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, scale, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, scale, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f}));
            }
            imageView.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
            return;
        }
        if (removeBgActivity.huePanel.getVisibility() == 0) {
            if (progress == 100) {
                progress = 0;
            } else {
                progress -= 100;
            }
            ImageView imageView = removeBgActivity.imageView;
            ColorMatrix colorMatrix = new ColorMatrix();
            // Progress is clamped to ±120 and mapped linearly onto ±π radians, so progress 160
            // gives 60 and an angle of π/2.
            float angle = Math.min(120.0f, Math.max(-120.0f, progress)) / 120.0f * 3.1415927f;
            if (angle != 0.0f) {
                double radians = angle;
                // The cosine and sine of the angle weight fixed per-channel coefficients. The
                // fourth row leaves alpha unchanged.
                float cos = (float) Math.cos(radians);
                float sin = (float) Math.sin(radians);
                float greenBase = cos * -0.715f + 0.715f;
                float blueBase = -0.072f * cos + 0.072f;
                float redBase = cos * -0.213f + 0.213f;
                colorMatrix.postConcat(new ColorMatrix(new float[]{-0.213f * sin + (0.787f * cos + 0.213f), -0.715f * sin + greenBase, sin * 0.928f + blueBase, 0.0f, 0.0f, 0.143f * sin + redBase, 0.14f * sin + (0.28500003f * cos + 0.715f), -0.283f * sin + blueBase, 0.0f, 0.0f, -0.787f * sin + redBase, 0.715f * sin + greenBase, sin * 0.072f + (cos * 0.928f + 0.072f), 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f}));
            }
            imageView.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
