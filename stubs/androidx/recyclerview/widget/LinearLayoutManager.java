// Stands in for androidx LinearLayoutManager: holds the orientation (0 horizontal, 1 vertical) in which RecyclerView lays out its items.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager {
    public static final int HORIZONTAL = 0;
    final int orientation;
    int span = 1;

    public LinearLayoutManager(int orientation) {
        this.orientation = orientation;
    }

    // Every caller passes reverseLayout false.
    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        this(orientation);
    }
}
