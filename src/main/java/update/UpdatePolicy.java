/*
 * Implementations answer one yes-or-no question; nothing else is required of them.
 */
package update;

// Whether the offered app update must be installed (the update dialog then hides "Later").
public interface UpdatePolicy {
    boolean isForceUpdate();
}
