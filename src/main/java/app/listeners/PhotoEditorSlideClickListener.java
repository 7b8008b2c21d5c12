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
        // 8 is View.GONE; the bottom panel is hidden before the hidden panel slides up.
        activity.bottomPanel.setVisibility(8);
        activity.slideUp(activity.hiddenPanel);
    }
}
