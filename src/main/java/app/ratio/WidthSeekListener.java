/*
 * Seek bar listener that stores the progress as style.paddingWidth and sets previewText's left and
 * right padding from it.
 */
package app.ratio;

import android.widget.SeekBar;

import util.SizeUtils;

/**
 * Left and right padding of the text, in dp.
 */
public final class WidthSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final TextEditorFragment fragment;

    public WidthSeekListener(TextEditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        fragment.widthLabel.setText(String.valueOf(progress));
        fragment.style.paddingWidth = progress;
        // style keeps the bar's own value while the view gets SizeUtils.toPixels of it, the same
        // conversion TextSticker applies to the stored paddingWidth.
        int padding = SizeUtils.toPixels(progress, fragment.getContext());
        // Top and bottom padding are read back so the value HeightSeekListener set is kept.
        fragment.previewText.setPadding(padding, fragment.previewText.getPaddingTop(), padding, fragment.previewText.getPaddingBottom());
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
