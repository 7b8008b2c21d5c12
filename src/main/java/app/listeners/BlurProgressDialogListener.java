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
        // Put the blur bar back to where the drag started before the dialog closes.
        BlurActivity.blurSeekBar.setProgress(activity.previousBlurProgress);
        dialog.dismiss();
    }
}
