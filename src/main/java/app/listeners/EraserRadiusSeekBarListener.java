/*
 * Turns eraser seek bar moves into brush radius changes on the activity's editor view and then
 * redraws that view.
 */
package app.listeners;

import android.widget.SeekBar;

import com.talvatec.haircut.activities.EraserBgActivity;

public final class EraserRadiusSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final EraserBgActivity activity;

    public EraserRadiusSeekBarListener(EraserBgActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (this.activity.editorView != null) {
            // The radius is progress plus 2, so progress 0 still gives radius 2; moves are ignored
            // until editorView exists.
            this.activity.editorView.setRadius(progress + 2);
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
