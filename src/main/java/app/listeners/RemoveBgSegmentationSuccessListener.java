/*
 * Receives a finished image segmentation and shows its foreground on the remove-background screen.
 * A null result is treated as a failure and reported with a toast. In both cases the progress view
 * is hidden.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentation;
import com.talvatec.haircut.R;
import com.talvatec.haircut.activities.RemoveBgActivity;
import com.talvatec.haircut.utils.BitmapHandover;

public final class RemoveBgSegmentationSuccessListener implements OnSuccessListener {
    public final RemoveBgActivity activity;

    public RemoveBgSegmentationSuccessListener(RemoveBgActivity removeBgActivity) {
        this.activity = removeBgActivity;
    }

    @Override
    public final void onSuccess(Object obj) {
        // The task result arrives as an Object and is cast here, so a result of any other type
        // throws ClassCastException.
        MLImageSegmentation segmentation = (MLImageSegmentation) obj;
        RemoveBgActivity removeBgActivity = this.activity;
        if (segmentation != null) {
            Bitmap foreground = segmentation.getForeground();
            removeBgActivity.resultBitmap = foreground;
            // The foreground is also kept in the static BitmapHandover.bitmap, where it can be
            // reached without this activity instance.
            BitmapHandover.bitmap = foreground;
            removeBgActivity.imageView.setImageBitmap(foreground);
            // The progress view is hidden once the result is shown.
            removeBgActivity.progressView.setVisibility(View.GONE);
            return;
        }
        removeBgActivity.progressView.setVisibility(View.GONE);
        Toast.makeText(removeBgActivity.getApplicationContext(), removeBgActivity.getResources().getString(R.string.Fail), Toast.LENGTH_SHORT).show();
    }
}
