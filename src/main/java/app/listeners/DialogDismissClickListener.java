package app.listeners;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.View;

import com.talvatec.haircut.activities.RemoveBgActivity;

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
        Bitmap sourceBitmap = RemoveBgActivity.sourceBitmap;
        dialog.dismiss();
    }
}
