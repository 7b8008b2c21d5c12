/*
 * Abstract RecyclerView adapter that adds only clearSelection, for lists whose single highlight
 * can be removed from outside.
 */
package base;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list adapter that highlights one item; clearSelection takes the highlight away.
 */
public abstract class SelectableAdapter extends RecyclerView.Adapter {
    public abstract void clearSelection();
}
