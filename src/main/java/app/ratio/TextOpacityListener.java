/*
 * Maps the text-opacity slider onto the style's text alpha and recolors the preview with that
 * alpha over the style's RGB.
 */
package app.ratio;

import android.graphics.Color;
import android.widget.SeekBar;

public final class TextOpacityListener implements SeekBar.OnSeekBarChangeListener {
    public final TextEditorFragment fragment;

    public TextOpacityListener(TextEditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        fragment.colorValueLabel.setText(String.valueOf(progress));
        // The slider is inverted, so raising it makes the text more transparent: progress 0 gives
        // alpha 255, which is opaque, and progress 100 gives 155.
        int alpha = 255 - progress;
        fragment.style.textAlpha = alpha;
        fragment.previewText.setTextColor(Color.argb(alpha, Color.red(fragment.style.textColor), Color.green(fragment.style.textColor), Color.blue(fragment.style.textColor)));
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
