/*
 * Reports a failed portrait task with a short Fail toast on the application context; the exception
 * itself is neither shown nor logged.
 */
package app.listeners;

import android.widget.Toast;

import com.huawei.hmf.tasks.OnFailureListener;
import com.talvatec.haircut.activities.PortraitActivity;

public final class PortraitFailureListener implements OnFailureListener {

    public final PortraitActivity activity;

    public PortraitFailureListener(PortraitActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Exception e) {
        Toast.makeText(activity.getApplicationContext(), "Fail", Toast.LENGTH_SHORT).show();
    }
}
