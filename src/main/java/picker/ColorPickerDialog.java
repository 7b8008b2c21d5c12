/*
 * Builds a dialog whose three bars write into one shared hue, saturation and value array. Each bar
 * change recolours the preview. OK reports the final colour, and cancel reports through a single
 * cancel listener. The constructor builds the dialog but does not show it.
 */
package picker;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/**
 * A colour picker in a dialog: hue, saturation and brightness bars over a preview; OK reports the
 * colour; Cancel or back reports the cancel.
 */
public class ColorPickerDialog {
    // Drip listens with onColorChanged, the colour-splash screen with onColorPicked.
    public interface ColorPickerListener {
        /**
         * Both report methods default to doing nothing, so a listener overrides only the one it
         * uses.
         */
        default void onColorChanged(int color) {
        }

        default void onColorPicked(int color) {
        }

        void onCancel();
    }

    public final Dialog dialog;
    /**
     * Hue in degrees (0 to 360), then saturation and value, each from 0 to 1.
     */
    public final float[] hsv = new float[3];

    public ColorPickerDialog(Context context, int initialColor, final ColorPickerListener listener) {
        Color.colorToHSV(initialColor, hsv);
        dialog = new Dialog(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        final View preview = new View(context);
        preview.setBackgroundColor(initialColor);
        layout.addView(preview, LinearLayout.LayoutParams.MATCH_PARENT, 120);
        // Hue bars run in whole degrees; saturation and value bars run in percent.
        final int[] max = {360, 100, 100};
        for (int i = 0; i < 3; i++) {
            final int part = i;
            SeekBar bar = new SeekBar(context);
            bar.setMax(max[i]);
            // Pure red, HSV (0, 1, 1), starts the bars at 0, 100 and 100.
            bar.setProgress(Math.round(i == 0 ? hsv[0] : hsv[i] * 100));
            bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Percent progress is divided by 100 back into the 0 to 1 range that
                    // HSVToColor expects.
                    hsv[part] = part == 0 ? progress : progress / 100f;
                    preview.setBackgroundColor(Color.HSVToColor(hsv));
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            layout.addView(bar);
        }
        Button ok = new Button(context);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing does not fire the cancel listener, so OK never reports a cancel.
                dialog.dismiss();
                // Both methods get the same colour.
                listener.onColorChanged(Color.HSVToColor(hsv));
                listener.onColorPicked(Color.HSVToColor(hsv));
            }
        });
        Button cancel = new Button(context);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel() fires the cancel listener, as the back key does, so onCancel is
                // reported from one place.
                dialog.cancel();
            }
        });
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                listener.onCancel();
            }
        });
        layout.addView(ok);
        layout.addView(cancel);
        dialog.setContentView(layout);
    }
}
