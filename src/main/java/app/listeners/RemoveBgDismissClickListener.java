/*
 * Bound to one Dialog when it is built; every click calls dismiss on it and touches nothing else.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

/**
 * Closes its dialog and nothing else; the activity stays open.
 */
public final class RemoveBgDismissClickListener implements View.OnClickListener {

    public final Dialog dialog;

    public RemoveBgDismissClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
