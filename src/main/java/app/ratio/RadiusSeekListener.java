/*
 * Seek bar listener that puts the progress into radiusLabel and style.cornerRadius, then calls
 * applyStyle.
 */
package app.ratio;

import android.widget.SeekBar;

/**
 * Corner radius of the text background, in dp.
 */
public final class RadiusSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final TextEditorFragment fragment;

    public RadiusSeekListener(TextEditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        fragment.radiusLabel.setText(String.valueOf(progress));
        fragment.style.cornerRadius = progress;
        // Nothing is set on previewText here; the new radius reaches the preview only through
        // applyStyle reading style.
        fragment.applyStyle();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
