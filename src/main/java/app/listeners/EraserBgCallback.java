/*
 * Mirrors the editor's history state onto the eraser buttons: each update sets only the enabled
 * state, and the count argument is not used.
 */
package app.listeners;

import com.talvatec.haircut.activities.EraserBgActivity;

import editor.EditorView;

/**
 * Enables the eraser's undo and redo buttons as the editor's history changes.
 */
public final class EraserBgCallback implements EditorView.Callback {

    public final EraserBgActivity activity;

    public EraserBgCallback(EraserBgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void updateUndoCount(int count, boolean enabled) {
        activity.undoButton.setEnabled(enabled);
    }

    @Override
    public void updateRedoCount(int count, boolean enabled) {
        activity.redoButton.setEnabled(enabled);
    }

}
