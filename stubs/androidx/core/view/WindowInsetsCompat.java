// Stands in for androidx WindowInsetsCompat: wraps the platform insets; mImpl.replaceSystemWindowInsets(l, t, r, b) replaces them.
package androidx.core.view;

import android.view.WindowInsets;

public final class WindowInsetsCompat {
    /**
     * Public here, while androidx keeps mImpl private.
     */
    public final Impl mImpl;

    WindowInsetsCompat(WindowInsets insets) {
        mImpl = new Impl(insets);
    }

    public int getSystemWindowInsetBottom() {
        return mImpl.insets.getSystemWindowInsetBottom();
    }

    public int getSystemWindowInsetLeft() {
        return mImpl.insets.getSystemWindowInsetLeft();
    }

    public int getSystemWindowInsetRight() {
        return mImpl.insets.getSystemWindowInsetRight();
    }

    public static final class Impl {
        final WindowInsets insets;

        Impl(WindowInsets insets) {
            this.insets = insets;
        }

        public WindowInsetsCompat replaceSystemWindowInsets(int left, int top, int right, int bottom) {
            return new WindowInsetsCompat(insets.replaceSystemWindowInsets(left, top, right, bottom));
        }
    }
}
