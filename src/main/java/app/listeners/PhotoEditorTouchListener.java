/*
 * Photo editor touch handler that sets the GL surface's alpha to reveal the views beneath it for
 * the length of a press.
 */
package app.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.talvatec.haircut.activities.PhotoEditorActivity;

public final class PhotoEditorTouchListener implements View.OnTouchListener {

    public final PhotoEditorActivity activity;

    public PhotoEditorTouchListener(PhotoEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // DOWN returns true so the view keeps receiving the gesture. UP returns false, which lets
        // the view's own touch handling also process the release.
        boolean handled = true;

        // Hide the filtered preview while pressed, show it again on release
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                activity.glImageView.getGLSurfaceView().setAlpha(0.0f);
                break;
            case MotionEvent.ACTION_UP:
                activity.glImageView.getGLSurfaceView().setAlpha(1.0f);
                handled = false;
                break;
            default:
                break;
        }

        return handled;
    }
}
