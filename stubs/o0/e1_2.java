// Stands in for androidx ViewPropertyAnimatorCompat (R8 name o0.e1_2): only named as a map's value type.
package o0;

public final class e1_2 {
}
