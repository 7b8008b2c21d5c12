/*
 * Handles the result of the collage button's photo-permission request from HomeActivity: once
 * every requested permission is answered, the report opens the in-app gallery if all were granted
 * and shows the settings dialog if any was denied for good.
 */
package com.talvatec.haircut.activities;

import app.dialog.PermissionHelper;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

/**
 * The collage button's photo permission on Android 13 and later (READ_MEDIA_IMAGES): once granted,
 * the in-app gallery opens.
 */
public final class MediaGalleryPermissionListener implements MultiplePermissionsListener {

    public final HomeActivity activity;

    public MediaGalleryPermissionListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
        // No rationale is shown; the pending request resumes at once, so the system prompt still
        // appears.
        permissionToken.continuePermissionRequest();
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
        if (multiplePermissionsReport.areAllPermissionsGranted()) {
            activity.showGalleryFragment(false);
        }
        if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
            PermissionHelper.showSettingsDialog(activity);
        }
    }
}
