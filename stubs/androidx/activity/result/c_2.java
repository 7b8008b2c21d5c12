// Stands in for the ads' full-screen content callback (R8 put it here as c_2): b() dismissed, c() failed to show, e() shown; each does nothing unless overridden.
package androidx.activity.result;

public abstract class c_2 {
    public void b() {
    }

    public void c() {
    }

    public void e() {
    }
}
