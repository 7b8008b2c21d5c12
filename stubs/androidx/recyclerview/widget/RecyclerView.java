// Stands in for androidx RecyclerView: creates and binds one holder per item and lays them out in a scroll view, in a row, a column or a grid as its manager says.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;

public class RecyclerView extends FrameLayout {
    public static final int HORIZONTAL = 0;
    final ArrayList<ViewHolder> holders = new ArrayList<>();
    Adapter a;
    LinearLayoutManager lm;
    LinearLayout list;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLayoutManager(LinearLayoutManager manager) {
        lm = manager;
        removeAllViews();
        // Item views sit inside this scroll view and its list, not directly in the RecyclerView as
        // in the real class, so an item's parent is never the RecyclerView.
        FrameLayout scroll = manager.orientation == HORIZONTAL ? new HorizontalScrollView(getContext()) : new ScrollView(getContext());
        list = new LinearLayout(getContext());
        list.setOrientation(manager.orientation);
        scroll.addView(list);
        addView(scroll);
        fill(true);
    }

    public void setAdapter(Adapter adapter) {
        // The old adapter gets no onDetachedFromRecyclerView call, which the real RecyclerView
        // makes.
        if (a != null) a.rv = null;
        a = adapter;
        holders.clear();
        adapter.rv = this;
        adapter.onAttachedToRecyclerView(this);
        fill(true);
    }

    // All items are laid out at once, so the size never depends on scrolling.
    public void setHasFixedSize(boolean fixed) {
    }

    // The holder whose item view this is, or null.
    public static ViewHolder getChildViewHolderInt(View view) {
        for (ViewParent p = view.getParent(); p instanceof View; p = p.getParent()) {
            if (p instanceof RecyclerView) {
                for (ViewHolder h : ((RecyclerView) p).holders) if (h.itemView == view) return h;
            }
        }
        return null;
    }

    public ViewHolder findViewHolderForPosition(int position, boolean checkNewPosition) {
        // checkNewPosition is ignored; every item has a holder here, so a position gives a holder
        // even for an item off screen, where the real class gives null.
        return position >= 0 && position < holders.size() ? holders.get(position) : null;
    }

    void fill(boolean relayout) {
        if (a == null || list == null) return;
        int n = a.getItemCount();
        while (holders.size() > n) {
            holders.remove(holders.size() - 1);
            relayout = true;
        }
        for (int i = 0; i < n; i++) {
            int type = a.getItemViewType(i);
            if (i == holders.size() || holders.get(i).type != type) {
                ViewHolder h = a.onCreateViewHolder(this, type);
                h.type = type;
                if (i == holders.size()) holders.add(h); else holders.set(i, h);
                relayout = true;
            }
            bind(i);
        }
        if (relayout) place();
    }

    void changed(int i) {
        if (i < 0 || i >= holders.size()) return;
        if (holders.get(i).type == a.getItemViewType(i)) bind(i); else fill(false);
    }

    void bind(int i) {
        ViewHolder h = holders.get(i);
        h.pos = i;
        a.onBindViewHolder(h, i);
    }

    // Items go straight into the list; a grid puts span items in each line across the scroll direction.
    void place() {
        list.removeAllViews();
        int span = lm.span;
        boolean across = lm.orientation == HORIZONTAL;
        LinearLayout line = list;
        for (int i = 0; i < holders.size(); i++) {
            View v = holders.get(i).itemView;
            if (v.getParent() != null) ((ViewGroup) v.getParent()).removeView(v);
            if (span == 1) {
                list.addView(v);
                continue;
            }
            if (i % span == 0) {
                line = new LinearLayout(getContext());
                line.setOrientation(across ? 1 : 0);
                line.setWeightSum(span);
                list.addView(line, new LinearLayout.LayoutParams(across ? -2 : -1, across ? -1 : -2));
            }
            line.addView(v, new LinearLayout.LayoutParams(across ? -2 : 0, across ? 0 : -2, 1));
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        RecyclerView rv;

        public abstract int getItemCount();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public int getItemViewType(int position) {
            return 0;
        }

        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        }

        public final void notifyDataSetChanged() {
            // Rebinds every item at once, before returning, where the real RecyclerView rebinds on
            // its next layout pass.
            if (rv != null) rv.fill(false);
        }

        public final void notifyItemChanged(int position) {
            if (rv != null) rv.changed(position);
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int pos = -1;
        int type;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        // The adapter position this holder was last bound to.
        public int getAdapterPosition() {
            return pos;
        }

        public int getLayoutPosition() {
            return pos;
        }
    }
}
