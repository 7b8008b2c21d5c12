/*
 * Handles the result of the editor button's photo-permission request from HomeActivity and, if
 * everything was granted, launches the system image picker. The chosen image comes back to the
 * activity's onActivityResult under request code 20. If any permission was denied permanently, the
 * settings dialog is shown, since the system will not prompt again.
 */
package com.talvatec.haircut.activities;

import android.content.Intent;

import app.dialog.PermissionHelper;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

/**
 * The editor button's photo permission on Android 13 and later (READ_MEDIA_IMAGES): once granted,
 * the system image picker opens.
 */
public final class MediaPickImageListener implements MultiplePermissionsListener {

    public final HomeActivity activity;

    public MediaPickImageListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
        // The request resumes without a rationale, so the system prompt follows at once.
        permissionToken.continuePermissionRequest();
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
        if (multiplePermissionsReport.areAllPermissionsGranted()) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_PICK);
            intent.setType("image/*");
            String[] mimeTypes = {"image/*"};
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
            activity.startActivityForResult(intent, 20);
        }
        if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
            PermissionHelper.showSettingsDialog(activity);
        }
    }
}
