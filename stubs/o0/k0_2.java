// Stands in for androidx ViewCompat (R8 name o0.k0_2): i() applies insets to a view; i_2.u() sets a view's insets listener.
package o0;

import android.view.View;

import java.util.WeakHashMap;

public final class k0_2 {
    // The animator map the real class keeps; nothing here animates.
    public static final WeakHashMap<View, e1_2> a = new WeakHashMap<>();

    // onApplyWindowInsets
    public static k1_2 i(View view, k1_2 insets) {
        return new k1_2(view.onApplyWindowInsets(insets.a.insets));
    }

    public static final class i_2 {
        // setOnApplyWindowInsetsListener
        public static void u(View view, z listener) {
            view.setOnApplyWindowInsetsListener((v, insets) -> listener.a(v, new k1_2(insets)).a.insets);
        }
    }
}
