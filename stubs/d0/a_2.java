// Stands in for androidx ContextCompat's inner helper (R8 names d0.a_2.c_2): b(context, id) gets a drawable.
package d0;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class a_2 {
    public static final class c_2 {
        public static Drawable b(Context context, int id) {
            return context.getDrawable(id);
        }
    }
}
