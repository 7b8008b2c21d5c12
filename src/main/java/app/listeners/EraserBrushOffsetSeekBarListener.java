/*
 * Applies a seek bar to the eraser editor's offset on every progress step and redraws.
 * DialogDismissListener reads brushOffsetBar with the same minus 150, so a value set before the
 * editor exists is used when the editor is built.
 */
package app.listeners;

import android.widget.SeekBar;

import com.talvatec.haircut.activities.EraserBgActivity;

public final class EraserBrushOffsetSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final EraserBgActivity activity;

    public EraserBrushOffsetSeekBarListener(EraserBgActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The editor may not exist yet; changes are ignored until it does.
        if (this.activity.editorView != null) {
            // Progress is centered on 150, e.g. 150 gives offset 0 and 0 gives -150.
            this.activity.editorView.setOffset(progress - 150);
            // invalidate forces a redraw, so the new offset shows while dragging; fromUser is not
            // checked, so changes made from code apply too.
            this.activity.editorView.invalidate();
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
