/*
 * Seek bar listener that mirrors the progress into sizeLabel and style.textSize and sets it on
 * previewText directly.
 */
package app.ratio;

import android.widget.SeekBar;

/**
 * Text size, in sp.
 */
public final class TextSizeListener implements SeekBar.OnSeekBarChangeListener {
    public final TextEditorFragment fragment;

    public TextSizeListener(TextEditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        fragment.sizeLabel.setText(String.valueOf(progress));
        fragment.style.textSize = progress;
        // TextView.setTextSize(float) takes sp, so progress is applied unchanged; progress 0 gives
        // size 0.
        fragment.previewText.setTextSize(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
