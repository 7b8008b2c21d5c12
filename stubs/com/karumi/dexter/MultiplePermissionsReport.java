// Stand-in for Dexter's report: whether all permissions are granted and whether any is permanently denied.
package com.karumi.dexter;

/**
 * Dexter's report also lists the granted and denied responses.
 */
public final class MultiplePermissionsReport {
    private final boolean allGranted;
    private final boolean permanentlyDenied;

    MultiplePermissionsReport(boolean allGranted, boolean permanentlyDenied) {
        this.allGranted = allGranted;
        this.permanentlyDenied = permanentlyDenied;
    }

    public boolean areAllPermissionsGranted() {
        return allGranted;
    }

    public boolean isAnyPermissionPermanentlyDenied() {
        return permanentlyDenied;
    }
}
