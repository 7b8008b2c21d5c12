// Stand-in for EasyPermissions: only HomeActivity's import names it (its one caller, a dead method, was removed).
package pub.devrel.easypermissions;

/**
 * Empty; the library offers hasPermissions and requestPermissions.
 */
public final class EasyPermissions {
}
