package app.listeners;

import android.app.Dialog;
import android.view.View;

/**
 * Closes its dialog and nothing else; the activity stays open.
 */
public final class DialogDismissClickListener implements View.OnClickListener {

    public final Dialog dialog;

    public DialogDismissClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
