/*
 * Dexter listener for the editor button's storage request. Once every permission is granted, it
 * opens the system picker for any image under request code 20; when a permission is permanently
 * denied, it points the user to the app's settings.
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
 * The editor button's storage permissions before Android 13 (READ_EXTERNAL_STORAGE, and
 * WRITE_EXTERNAL_STORAGE before Android 10): once granted, the system image picker opens.
 */
public final class StoragePickImageListener implements MultiplePermissionsListener {

    public final HomeActivity activity;

    public StoragePickImageListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
        // Continues without showing a rationale, so the system prompt is shown again immediately.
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
            // Started from the home activity, so the picked image arrives in that activity's
            // onActivityResult under code 20.
            activity.startActivityForResult(intent, 20);
        }
        // Checked on its own; a denial that is not permanent leads to nothing.
        if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
            PermissionHelper.showSettingsDialog(activity);
        }
    }
}
