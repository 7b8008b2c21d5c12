/*
 * Click handler for leaving the collage screen: it closes the confirmation dialog and then
 * finishes the activity.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.talvatec.haircut.activities.CollageActivity;

public final class CollageExitClickListener implements View.OnClickListener {
    public final CollageActivity activity;
    public final Dialog dialog;

    public CollageExitClickListener(CollageActivity collageActivity, Dialog dialog) {
        this.activity = collageActivity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The dialog is dismissed first, while its window still belongs to a live activity.
        this.dialog.dismiss();
        this.activity.finish();
    }
}
