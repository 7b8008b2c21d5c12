/*
 * Reports a failed task to the user with a short "Fail" toast, built on the application context of
 * the DoubleActivity given to the constructor.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.widget.Toast;

import com.huawei.hmf.tasks.OnFailureListener;
import com.talvatec.haircut.activities.DoubleActivity;

public final class DoubleFailureListener implements OnFailureListener {
    public final DoubleActivity activity;

    public DoubleFailureListener(DoubleActivity doubleActivity) {
        this.activity = doubleActivity;
    }

    public final void onFailure(Exception exc) {
        Bitmap bitmap = DoubleActivity.sourceBitmap;
        Toast.makeText(this.activity.getApplicationContext(), "Fail", 0).show();
    }
}
