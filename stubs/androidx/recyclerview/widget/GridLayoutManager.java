// Stands in for androidx GridLayoutManager: a LinearLayoutManager whose lines across the scroll direction hold spanCount equal cells.
package androidx.recyclerview.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {
    public GridLayoutManager(int spanCount, int orientation) {
        super(orientation);
        span = spanCount;
    }

    public GridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        // context and reverseLayout are ignored, unlike the real class, which reverses the item
        // order.
        this(spanCount, orientation);
    }
}
