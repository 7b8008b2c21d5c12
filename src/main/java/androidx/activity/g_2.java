package androidx.activity;

import android.app.Activity;
import android.content.Intent;

import com.talvatec.haircut.activities.HomeActivity;

/**
 * The launcher's delayed step: case 2 opens Home and closes the splash screen.
 */
public final class g_2 implements Runnable {
    public final Object target;
    public final int step;

    public g_2(Object target, int step) {
        this.target = target;
        this.step = step;
    }

    @Override
    public final void run() {
        if (step == 2) {
            Activity activity = (Activity) target;
            activity.startActivity(new Intent(activity, HomeActivity.class));
            activity.finish();
        }
    }
}
