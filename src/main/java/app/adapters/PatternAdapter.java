/*
 * Shows image resources and reports each tap to a PatternSelectListener, highlighting the tapped
 * item by setting its background to selectedColor. values holds the drawable ids that are shown.
 * With usesValues, the listener receives the tapped item's value; otherwise it receives the
 * position. When selectable is false, the listener is still called but the highlight does not
 * move. onAttachedToRecyclerView must run before any tap, since onClick looks up the previous
 * holder through the stored RecyclerView.
 */
package app.adapters;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.github.siyamed.shapeimageview.RoundedImageView;
import com.talvatec.haircut.R;

import base.SelectableAdapter;

public final class PatternAdapter extends SelectableAdapter implements View.OnClickListener {
    public final int normalColor;
    public final int selectedColor;
    public boolean usesValues = false;
    public boolean selectable = true;
    /**
     * Last highlighted view. onClick reads it only for logging, and clearSelection resets it.
     */
    public View selectedView;
    /**
     * Starts at 0, so the first item is highlighted until a tap or clearSelection.
     */
    public int selectedPosition = 0;

    public RecyclerView recyclerView;
    public int[] values;
    public final PatternSelectListener listener;

    public interface PatternSelectListener {
        void onSelected(int index);
    }

    public PatternAdapter(int[] items, PatternSelectListener listener, int normalColor, int selectedColor, boolean usesValues, boolean selectable) {
        this.values = items;
        this.listener = listener;
        this.normalColor = normalColor;
        this.selectedColor = selectedColor;
        this.usesValues = usesValues;
        this.selectable = selectable;
    }

    @Override
    public final int getItemCount() {
        return values.length;
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }


    @Override
    public void onClick(View view) {
        // Position of the tapped item, found from its view holder.
        int clickPosition = RecyclerView.getChildViewHolderInt(view) != null ? RecyclerView.getChildViewHolderInt(view).getAdapterPosition() : -1;
        RecyclerView.ViewHolder holder = this.recyclerView.findViewHolderForPosition(this.selectedPosition, false);
        // The previous item may be off screen and have no holder. In that case onBindViewHolder
        // restores its normal color when it is bound again. Without selectable it keeps its highlight.
        if (holder != null && this.selectable) {
            View itemView = holder.itemView;
            if (itemView != null) {
                itemView.setBackgroundColor(this.normalColor);
            }
        }
        if (this.selectedView != null) {
            Log.d("Adapter", "selectedListItem " + clickPosition);
        }
        if (this.usesValues) {
            // For example, with values {r0, r1} and a tap on the second item, usesValues reports
            // r1 and otherwise reports 1.
            this.listener.onSelected(values[clickPosition]);
        } else {
            this.listener.onSelected(clickPosition);
        }

        if (this.selectable) {
            this.selectedPosition = clickPosition;
            view.setBackgroundColor(this.selectedColor);
            this.selectedView = view;

        }

    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PatternViewHolder h = (PatternViewHolder) holder;

        int imageRes = this.values[position];
        h.image.setImageResource(imageRes);

        // Both branches set a colour, so a recycled view never keeps a highlight from an earlier
        // position.
        if (this.selectedPosition == position) {
            h.itemView.setBackgroundColor(this.selectedColor);
        } else {
            h.itemView.setBackgroundColor(this.normalColor);
        }
    }


    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the layout params of the item's root are not applied against
        // the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pattern, null);

        RecyclerView.ViewHolder holder = new PatternViewHolder(view);

        // The adapter itself is the single click listener shared by every item view, and onClick
        // works out the position from the view.
        view.setOnClickListener(this);

        return holder;
    }

    @Override
    public final void clearSelection() {
        // -1 matches no position, so after the next rebind no item shows selectedColor.
        this.selectedPosition = -1;
        this.selectedView = null;
    }

    public static final class PatternViewHolder extends RecyclerView.ViewHolder {
        public final RoundedImageView image;

        public PatternViewHolder(View view) {
            super(view);
            this.image = view.findViewById(R.id.image_view_collage_icon);
        }
    }
}
