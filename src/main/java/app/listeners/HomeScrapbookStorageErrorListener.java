/*
 * Error callback for the scrapbook storage permission request, reported as a toast through the
 * held activity, with no retry and no change of state.
 */
package app.listeners;

import android.widget.Toast;

import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.talvatec.haircut.activities.HomeActivity;

public final class HomeScrapbookStorageErrorListener implements PermissionRequestErrorListener {
    /**
     * The activity used as the toast's context; it is also the only state the listener keeps.
     */
    public final HomeActivity activity;
    public HomeScrapbookStorageErrorListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    /**
     * Shows a short toast for any Dexter permission request error. The error itself is not
     * inspected.
     */
    @Override
    public final void onError(DexterError dexterError) {
        Toast.makeText(this.activity, "Error occurred! ", Toast.LENGTH_SHORT).show();
    }
}
