/*
 * Click handler that sends a tap on the photo editor's back control through the activity's
 * onBackPressed, so the activity's own back handling applies.
 */
package app.listeners;

import android.view.View;

import com.talvatec.haircut.activities.PhotoEditorActivity;

public final class PhotoEditorBackClickListener implements View.OnClickListener {
    public final PhotoEditorActivity activity;
    public PhotoEditorBackClickListener(PhotoEditorActivity photoEditorActivity) {
        this.activity = photoEditorActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
