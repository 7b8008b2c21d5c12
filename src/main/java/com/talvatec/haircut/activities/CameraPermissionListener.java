/*
 * Handles the result of a camera permission request for HomeActivity. When every permission is
 * granted it starts the activity's camera capture; when any permission is permanently denied it
 * opens the settings dialog.
 */
package com.talvatec.haircut.activities;

import android.content.ActivityNotFoundException;
import android.widget.Toast;

import app.dialog.PermissionHelper;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.io.IOException;
import java.util.List;

public final class CameraPermissionListener implements MultiplePermissionsListener {

    public final HomeActivity activity;

    public CameraPermissionListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
        // Goes straight to the system prompt without showing a rationale of its own.
        permissionToken.continuePermissionRequest();
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
        if (multiplePermissionsReport.areAllPermissionsGranted()) {
            try {
                // HomeActivity.onActivityResult matches request code 1 and opens the captured file
                // in PhotoEditorActivity. A failure to create the file, or a device with no camera
                // app, ends in a toast.
                activity.startActivityForResult(activity.photoFileHelper.createCameraIntent(), 1);
            } catch (IOException | ActivityNotFoundException e) {
                e.printStackTrace();
                Toast.makeText(activity, "Something went wrong", Toast.LENGTH_LONG).show();
            }
        }
        if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
            PermissionHelper.showSettingsDialog(activity);
        }
    }
}
