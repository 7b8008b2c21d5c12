/*
 * Bound to one Dialog when it is built; any view can use it as its OnClickListener, and each click
 * calls dismiss on that dialog.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

/**
 * Click handler that only dismisses the dialog it was built with.
 */
public final class PhotoEditorDismissClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public PhotoEditorDismissClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
