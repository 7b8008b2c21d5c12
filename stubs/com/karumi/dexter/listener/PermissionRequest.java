// Stand-in for Dexter's PermissionRequest; only its type is used here.
package com.karumi.dexter.listener;

/**
 * Dexter's PermissionRequest carries the permission name; this one is empty.
 */
public final class PermissionRequest {
}
