/*
 * Dexter multi-permission listener for the home screen's scrapbook media request. A full grant
 * reports true through HomeActivity.onPermissionResult, and a permanent denial sends the user to
 * PermissionHelper's settings dialog. Nothing else is reported back to the activity.
 */
package app.listeners;

import app.dialog.PermissionHelper;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.talvatec.haircut.activities.HomeActivity;

import java.util.List;

public final class HomeScrapbookMediaPermissionsListener implements MultiplePermissionsListener {
    public final HomeActivity activity;

    public HomeScrapbookMediaPermissionsListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    /**
     * The request continues at once, without a rationale being shown first.
     */
    public final void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
        // Dexter leaves the request waiting until the token is either continued or cancelled.
        permissionToken.continuePermissionRequest();
    }

    /**
     * The two checks are independent. A denial that is not permanent triggers neither branch.
     */
    public final void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
        if (multiplePermissionsReport.areAllPermissionsGranted()) {
            HomeActivity homeActivity = this.activity;
            // Only true is ever passed from here; a denial never calls onPermissionResult at all.
            homeActivity.onPermissionResult(true);
        }
        // Permanently denied permissions can only be granted from system settings, so the settings
        // dialog is shown.
        if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
            // With two permissions, one granted and one permanently denied,
            // areAllPermissionsGranted is false, so only the dialog appears and onPermissionResult
            // is not called.
            PermissionHelper.showSettingsDialog(this.activity);
        }
    }
}
