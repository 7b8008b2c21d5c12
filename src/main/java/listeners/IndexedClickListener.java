/*
 * Closes its rating dialog when its index is 1; any other index makes a click do nothing.
 */
package listeners;

import android.view.View;

import app.dialog.RatingDialog;

/**
 * The rating dialog's "later" button (case 1): closes the dialog.
 */
public final class IndexedClickListener implements View.OnClickListener {
    public final int index;
    public final RatingDialog dialog;

    public IndexedClickListener(int index, RatingDialog dialog) {
        this.index = index;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        if (index == 1) {
            dialog.dismiss();
        }
    }
}
