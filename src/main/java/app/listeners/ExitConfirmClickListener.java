/*
 * Confirms leaving the photo editor: it closes the dialog, sets the activity's resultCode field to
 * 0 and finishes the activity.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.talvatec.haircut.activities.PhotoEditorActivity;

public final class ExitConfirmClickListener implements View.OnClickListener {
    public final PhotoEditorActivity activity;
    public final Dialog dialog;

    public ExitConfirmClickListener(PhotoEditorActivity photoEditorActivity, Dialog dialog) {
        this.activity = photoEditorActivity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
        // This is a field on the instance, not a call to setResult, so only code that reads
        // resultCode sees the value.
        this.activity.resultCode = 0;
        this.activity.finish();
        this.activity.finish();
    }
}
