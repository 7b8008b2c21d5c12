/*
 * Sizes the GL preview to the render viewport's aspect ratio within the screen width and the
 * editorLayout height, centres it and shows it, then hides the progress indicator. Any exception
 * is printed, and the progress indicator is still hidden afterwards.
 */
package app.listeners;

import android.graphics.Point;
import android.view.Display;
import android.view.View;
import android.widget.RelativeLayout;

import com.talvatec.haircut.activities.PhotoEditorActivity;

public final class PhotoEditorFitRunnable implements Runnable {

    public final PhotoEditorActivity activity;

    public PhotoEditorFitRunnable(PhotoEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            Display display = activity.getWindowManager().getDefaultDisplay();
            Point point = new Point();
            display.getSize(point);
            int width = point.x;
            // This must run after layout, because getHeight returns 0 until editorLayout has been
            // laid out.
            int height = activity.editorLayout.getHeight();
            float viewportWidth = (float) activity.glImageView.getGLSurfaceView().getRenderViewport().width;
            float viewportHeight = activity.glImageView.getGLSurfaceView().getRenderViewport().height;
            // Fit the preview to the screen width, or to the available height when it would be too tall
            if (((int) ((((float) width) * viewportHeight) / viewportWidth)) <= height) {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -2);
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                activity.glImageView.setLayoutParams(layoutParams);
                activity.glImageView.setVisibility(View.VISIBLE);
            } else {
                RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams((int) ((((float) height) * viewportWidth) / viewportHeight), -1);
                layoutParams2.addRule(RelativeLayout.CENTER_IN_PARENT);
                activity.glImageView.setLayoutParams(layoutParams2);
                activity.glImageView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        activity.showProgress(false);
    }
}
