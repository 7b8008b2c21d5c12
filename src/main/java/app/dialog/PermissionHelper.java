/*
 * One static helper builds and shows an AlertDialog. Its positive button opens the system's
 * app-details screen for this package; its negative button is handled by CancelClickListener.
 */
package app.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.talvatec.haircut.R;

/**
 * Tells the user that a permission was refused for good, and offers the app's settings page.
 */
public final class PermissionHelper {
    public static void showSettingsDialog(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.permission_title)
                .setMessage(R.string.permission_message)
                .setPositiveButton(R.string.permission_settings, (dialog, which) -> {
                    // The dialog is cancelled before the settings screen opens, so it is not still
                    // showing when the user comes back.
                    dialog.cancel();
                    // A "package" URI built from the running package name makes the settings
                    // screen open on this app rather than on a general list.
                    activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", activity.getPackageName(), null)));
                })
                .setNegativeButton(android.R.string.cancel, new CancelClickListener())
                .show();
    }
}
