/*
 * Handles a finished image segmentation task for DoubleActivity. The segmented foreground is
 * published through the static BitmapHandover.bitmap field and shown in two of the activity's
 * image views, while a missing result is reported with a toast.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.widget.Toast;

import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentation;
import com.talvatec.haircut.activities.DoubleActivity;
import com.talvatec.haircut.utils.BitmapHandover;

public final class DoubleSuccessListener implements OnSuccessListener {
    public final DoubleActivity activity;

    public DoubleSuccessListener(DoubleActivity doubleActivity) {
        this.activity = doubleActivity;
    }

    public final void onSuccess(Object obj) {
        // The task result arrives untyped and is cast to MLImageSegmentation; a null result falls
        // through to the toast below.
        MLImageSegmentation mLImageSegmentation = (MLImageSegmentation) obj;
        DoubleActivity doubleActivity = this.activity;
        // A non-null result stores its foreground in BitmapHandover.bitmap and shows it in both the overlay and
        // the foreground views.
        if (mLImageSegmentation != null) {
            Bitmap foreground = mLImageSegmentation.getForeground();
            BitmapHandover.bitmap = foreground;
            doubleActivity.overlayImageView.setImageBitmap(foreground);
            // Reads back the bitmap stored just above, so both views show the same foreground.
            doubleActivity.foregroundImageView.setImageBitmap(BitmapHandover.bitmap);
            return;
        }
        Bitmap bitmap = DoubleActivity.sourceBitmap;
        Toast.makeText(doubleActivity.getApplicationContext(), "Fail", 0).show();
    }
}
