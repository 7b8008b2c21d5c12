/*
 * View click callback that dismisses the UpdateDialog given at construction; UpdateDialog attaches
 * it to its later button.
 */
package app.dialog;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final UpdateDialog dialog;
    public DismissClickListener(UpdateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
