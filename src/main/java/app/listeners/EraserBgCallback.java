package app.listeners;

import com.talvatec.haircut.activities.EraserBgActivity;

import editor.EditorView;

/**
 * Keeps a reference to the eraser activity; it declares no callback methods itself.
 */
public final class EraserBgCallback implements EditorView.Callback {

    public final EraserBgActivity activity;

    public EraserBgCallback(EraserBgActivity activity) {
        this.activity = activity;
    }


}
