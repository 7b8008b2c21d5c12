/*
 * Seek bar listener that turns the bar's progress into fragment.style.backgroundAlpha and redraws
 * the preview through applyStyle; both tracking callbacks are empty.
 */
package app.ratio;

import android.widget.SeekBar;

/**
 * Background opacity bar; like the text's, its progress is transparency (alpha = 255 - progress).
 */
public final class BackgroundOpacityListener implements SeekBar.OnSeekBarChangeListener {
    public final TextEditorFragment fragment;

    public BackgroundOpacityListener(TextEditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The label shows the raw progress, that is the transparency, not the stored alpha.
        fragment.backgroundLabel.setText(String.valueOf(progress));
        // For example, progress 55 gives alpha 200, and progress 0 gives 255, fully opaque.
        fragment.style.backgroundAlpha = 255 - progress;
        fragment.applyStyle();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
