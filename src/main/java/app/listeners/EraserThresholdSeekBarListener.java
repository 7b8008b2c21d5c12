/*
 * On release the threshold goes into the activity's current EditorView. When a source image
 * exists, no run is in progress and a static autoEraseTarget is stored, an AutoEraseTask is also
 * started on that view with that target. If any of the three is missing, only the threshold
 * changes. isAutoErasing is state shared between this listener and the view.
 */
package app.listeners;

import android.widget.SeekBar;

import editor.EditorView;
import com.talvatec.haircut.activities.EraserBgActivity;

/**
 * Applies the seek bar as the editor's erase threshold only when the user lets go of the thumb,
 * not on every progress step.
 */
public final class EraserThresholdSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final EraserBgActivity activity;
    public EraserThresholdSeekBarListener(EraserBgActivity eraserBgActivity) {
        this.activity = eraserBgActivity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {}

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        EditorView editorView = this.activity.editorView;
        if (editorView != null) {
            // Progress is offset by 10, so progress 0 gives threshold 10 and progress 50 gives 60.
            editorView.setThreshold(seekBar.getProgress() + 10);
            // The view is read from the activity again; it is the same view as editorView above
            // unless it was replaced in between.
            EditorView currentView = this.activity.editorView;
            // Re-run the auto erase with the new threshold at this picture's tap, unless one is already running
            if (currentView.sourceImage != null && !currentView.isAutoErasing && EditorView.autoEraseTarget != null) {
                // The flag is set before the task starts so that another release cannot start a
                // second run.
                currentView.isAutoErasing = true;
                // The task is built as an inner class of currentView, so it is bound to that view;
                // an empty Void array is passed as its only argument.
                currentView.new AutoEraseTask(EditorView.autoEraseTarget).execute(new Void[0]);
            }
        }
    }
}
