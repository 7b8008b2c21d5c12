/*
 * Click handler that only dismisses the given dialog and leaves the activity running.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

public final class CollageDismissClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public CollageDismissClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
