package com.talvatec.haircut.activities;

import app.dialog.PermissionHelper;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

public final class GalleryPermissionListener implements MultiplePermissionsListener {

    public final HomeActivity activity;

    public GalleryPermissionListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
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
