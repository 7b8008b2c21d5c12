/*
 * Dexter error callback for the home screen's camera permission request. It only shows a toast
 * through the activity it holds; it does not retry the request or change any state.
 */
package app.listeners;

import android.widget.Toast;

import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.talvatec.haircut.activities.HomeActivity;

/**
 * Reports Dexter permission request errors to the user as a short toast; the DexterError passed in
 * is not inspected.
 */
public final class HomeCameraErrorListener implements PermissionRequestErrorListener {
    public final HomeActivity activity;

    public HomeCameraErrorListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    public final void onError(DexterError dexterError) {
        // The message is a literal string, not a resource, so it reads the same in every locale.
        Toast.makeText(this.activity, "Error occurred! ", Toast.LENGTH_SHORT).show();
    }
}
