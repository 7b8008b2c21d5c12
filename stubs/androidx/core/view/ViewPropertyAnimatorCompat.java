// Stands in for androidx ViewPropertyAnimatorCompat: only named as a map's value type.
package androidx.core.view;

public final class ViewPropertyAnimatorCompat {
}
