package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.talvatec.haircut.activities.BlurActivity;

public final class BlurProgressDialogListener implements View.OnClickListener {

    public final BlurActivity activity;
    public final Dialog dialog;

    public BlurProgressDialogListener(BlurActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Put the static seek bar back to lastProgress before the dialog closes.
        BlurActivity.seekBar.setProgress(activity.lastProgress);
        dialog.dismiss();
    }
}
