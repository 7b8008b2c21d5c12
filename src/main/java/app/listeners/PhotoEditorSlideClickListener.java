package app.listeners;

import android.view.View;

import com.talvatec.haircut.activities.PhotoEditorActivity;

public final class PhotoEditorSlideClickListener implements View.OnClickListener {
    public final PhotoEditorActivity activity;
    public PhotoEditorSlideClickListener(PhotoEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The bottom panel is hidden before the hidden panel slides up.
        activity.bottomPanel.setVisibility(View.GONE);
        activity.slideUp(activity.hiddenPanel);
    }
}
