/*
 * Dexter error listener that shows a short "Error occurred!" toast on the given HomeActivity for
 * any permission request error; the DexterError itself is not inspected.
 */
package actions;

import android.widget.Toast;

import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.talvatec.haircut.activities.HomeActivity;

public final class PermissionErrorListener implements PermissionRequestErrorListener {
    public final HomeActivity activity;

    public PermissionErrorListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(DexterError error) {
        Toast.makeText(activity, "Error occurred! ", Toast.LENGTH_SHORT).show();
    }
}
