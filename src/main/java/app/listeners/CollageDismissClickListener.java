package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.talvatec.haircut.activities.CollageActivity;

/**
 * Click handler that only dismisses the dialog it was given.
 */
public final class CollageDismissClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public CollageDismissClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int selectedCount = CollageActivity.selectedCount;
        this.dialog.dismiss();
    }
}
