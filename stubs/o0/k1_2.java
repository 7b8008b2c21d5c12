// Stands in for androidx WindowInsetsCompat (R8 name o0.k1_2): wraps the platform insets; a() bottom, b() left, c() right; a.l(l, t, r, b) replaces them.
package o0;

import android.view.WindowInsets;

public final class k1_2 {
    public final Impl a;

    k1_2(WindowInsets insets) {
        a = new Impl(insets);
    }

    public int a() {
        return a.insets.getSystemWindowInsetBottom();
    }

    public int b() {
        return a.insets.getSystemWindowInsetLeft();
    }

    public int c() {
        return a.insets.getSystemWindowInsetRight();
    }

    public static final class Impl {
        final WindowInsets insets;

        Impl(WindowInsets insets) {
            this.insets = insets;
        }

        // replaceSystemWindowInsets
        public k1_2 l(int left, int top, int right, int bottom) {
            return new k1_2(insets.replaceSystemWindowInsets(left, top, right, bottom));
        }
    }
}
