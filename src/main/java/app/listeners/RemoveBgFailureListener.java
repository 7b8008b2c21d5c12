/*
 * Handles a failed background-removal task from the Huawei task API by showing the app's
 * R.string.Fail text in a short toast. The exception is neither logged nor shown.
 */
package app.listeners;

import android.widget.Toast;

import com.huawei.hmf.tasks.OnFailureListener;
import com.talvatec.haircut.R;
import com.talvatec.haircut.activities.RemoveBgActivity;

public final class RemoveBgFailureListener implements OnFailureListener {
    public final RemoveBgActivity activity;

    public RemoveBgFailureListener(RemoveBgActivity removeBgActivity) {
        this.activity = removeBgActivity;
    }

    @Override
    public final void onFailure(Exception e) {
        Toast.makeText(this.activity.getApplicationContext(), this.activity.getResources().getString(R.string.Fail), Toast.LENGTH_SHORT).show();
    }
}
