/*
 * Dialog button handler shared by two screens and chosen by mode. Mode 0 starts a BlurTask on the
 * BlurActivity and then closes the dialog; any other mode closes the dialog and finishes the
 * RemoveBgActivity.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.talvatec.haircut.activities.BlurActivity;
import com.talvatec.haircut.activities.RemoveBgActivity;

import base.BaseActivity;

public final class BlurRemoveBgClickListener implements View.OnClickListener {

    public final int mode;
    public final BaseActivity activity;
    public final Dialog dialog;

    public BlurRemoveBgClickListener(BaseActivity activity, Dialog dialog, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // The activity's type must match the mode, because each branch casts it; a mismatch throws
        // ClassCastException.
        switch (mode) {
            case 0:
                BlurActivity blurActivity = (BlurActivity) activity;
                blurActivity.new BlurTask().execute(new String[0]);
                dialog.dismiss();
                break;
            default:
                RemoveBgActivity removeBgActivity = (RemoveBgActivity) activity;
                dialog.dismiss();
                removeBgActivity.finish();
                break;
        }
    }
}
