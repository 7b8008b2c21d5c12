/*
 * Dexter error callback for a home screen permission request. Every error becomes the same fixed
 * toast text, and no state changes; nothing is retried.
 */
package app.listeners;

import android.widget.Toast;

import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.talvatec.haircut.activities.HomeActivity;

public final class HomeCollageErrorListener implements PermissionRequestErrorListener {
    /**
     * Only used as the source of the application context for the toast.
     */
    public final HomeActivity activity;

    public HomeCollageErrorListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void onError(DexterError dexterError) {
        // Uses the application context for the toast rather than the activity.
        Toast.makeText(this.activity.getApplicationContext(), "Error occurred! ", Toast.LENGTH_SHORT).show();
    }
}
