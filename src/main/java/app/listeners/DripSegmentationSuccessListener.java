/*
 * Success handler for DripActivity's image segmentation task. The result is cast to
 * MLImageSegmentation. Its foreground bitmap becomes both the activity's originalBitmap and the
 * static currentResult. The image view then shows it either as it is or through applyDripEffect,
 * and the loading layout is hidden.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentation;
import com.talvatec.haircut.activities.DripActivity;

/**
 * Shows the segmented person on the drip screen, smoothed as the smooth bar says, and keeps it
 * as the original for the smooth bar and the eraser.
 */
public final class DripSegmentationSuccessListener implements OnSuccessListener {
    public final DripActivity activity;

    public DripSegmentationSuccessListener(DripActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object o) {
        // The cast throws ClassCastException if the task returns any other type.
        MLImageSegmentation segmentation = (MLImageSegmentation) o;
        // A null result or a null foreground only shows a toast: the loading layout stays visible
        // and needsSegmentation keeps its value.
        if (segmentation != null && segmentation.getForeground() != null) {
            Bitmap foreground = segmentation.getForeground();
            activity.originalBitmap = foreground;
            DripActivity.currentResult = foreground;
            // The delayed second run is not needed any more.
            activity.needsSegmentation = false;
            int smooth = activity.smoothSeekBar.getProgress();
            // Smoothing 0 skips the effect entirely. Any other value, for example 5, is passed as
            // it is to applyDripEffect together with the foreground.
            if (smooth == 0) {
                activity.imageView.setImageBitmap(foreground);
            } else {
                activity.applyDripEffect(foreground, smooth);
            }
            activity.loadingLayout.setVisibility(View.GONE);
        } else {
            Toast.makeText(activity.getApplicationContext(), "Fail", Toast.LENGTH_SHORT).show();
        }
    }
}
