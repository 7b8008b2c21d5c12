/*
 * Shows a short "Fail" toast on the DripActivity's application context whenever the task it
 * listens to fails; the exception itself is not inspected.
 */
package app.listeners;

import android.widget.Toast;

import com.huawei.hmf.tasks.OnFailureListener;
import com.talvatec.haircut.activities.DripActivity;

public final class DripFailureListener implements OnFailureListener {
    public final DripActivity activity;

    public DripFailureListener(DripActivity dripActivity) {
        this.activity = dripActivity;
    }

    public final void onFailure(Exception exc) {
        Toast.makeText(this.activity.getApplicationContext(), "Fail", Toast.LENGTH_SHORT).show();
    }
}
