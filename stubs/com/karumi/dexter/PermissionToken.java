// Stand-in for Dexter's PermissionToken, the type the rationale callback receives.
package com.karumi.dexter;

/**
 * Dexter's token also has cancelPermissionRequest, absent here.
 */
public interface PermissionToken {
    void continuePermissionRequest();
}
