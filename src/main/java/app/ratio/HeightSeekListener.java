/*
 * Seek bar listener that stores the progress as style.paddingHeight and sets it straight on
 * previewText, without going through applyStyle.
 */
package app.ratio;

import android.widget.SeekBar;

/**
 * Top and bottom padding of the text, in pixels as applyStyle sets it.
 */
public final class HeightSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final TextEditorFragment fragment;

    public HeightSeekListener(TextEditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        fragment.heightLabel.setText(String.valueOf(progress));
        fragment.style.paddingHeight = progress;
        // Progress is used as pixels with no conversion, unlike WidthSeekListener. Left and right
        // padding are read back so only top and bottom change; for example, progress 20 gives 20
        // px above and below.
        fragment.previewText.setPadding(fragment.previewText.getPaddingLeft(), progress, fragment.previewText.getPaddingRight(), progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
