/*
 * Receives the image segmentation result for the portrait screen and publishes its foreground
 * bitmap to the activity, to BitmapHandover and to the preview, then hides the loading view.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentation;
import com.talvatec.haircut.activities.PortraitActivity;
import com.talvatec.haircut.utils.BitmapHandover;

public final class PortraitSegmentationSuccessListener implements OnSuccessListener {

    public final PortraitActivity activity;

    public PortraitSegmentationSuccessListener(PortraitActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object o) {
        // The result is cast without a check, so a result of any other type throws
        // ClassCastException here.
        MLImageSegmentation segmentation = (MLImageSegmentation) o;
        if (segmentation != null) {
            Bitmap bitmap = segmentation.getForeground();
            // Store the foreground on the activity and in BitmapHandover.bitmap before showing it.
            activity.foregroundBitmap = bitmap;
            BitmapHandover.bitmap = activity.foregroundBitmap;
            activity.previewImage.setImageBitmap(bitmap);
            activity.loadingView.setVisibility(View.GONE);
        } else {
            Toast.makeText(activity.getApplicationContext(), "Fail", Toast.LENGTH_SHORT).show();
        }
    }


}
