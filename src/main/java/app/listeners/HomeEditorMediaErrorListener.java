/*
 * A toast-only handler like the other home error listeners, except that the target is held as a
 * plain Object and narrowed to HomeActivity only when an error arrives.
 */
package app.listeners;

import android.widget.Toast;

import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.talvatec.haircut.activities.HomeActivity;

/**
 * Reports Dexter permission request errors as a short toast; the DexterError itself is not
 * inspected.
 */
public final class HomeEditorMediaErrorListener implements PermissionRequestErrorListener {
    /**
     * Because the type is Object, a wrong argument is not caught when the listener is built; it
     * fails only when onError runs.
     */
    public final Object target;


    public HomeEditorMediaErrorListener(Object obj) {
        this.target = obj;
    }


    public final void onError(DexterError dexterError) {
        // The target must be a HomeActivity, or this cast throws ClassCastException.
        HomeActivity homeActivity = (HomeActivity) this.target;
        Toast.makeText(homeActivity, "Error occurred! ", Toast.LENGTH_SHORT).show();
    }
}
