/*
 * Adapter for the backdrop gradients. Each row shows one entry of gradients as a top-to-bottom
 * GradientDrawable. A tap marks the row as selected, sets the same gradient on the RatioFragment's
 * cropFrame and hides its blurView.
 */
package app.adapters;

import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ratio.RatioFragment;
import com.talvatec.haircut.R;

/** The degrade backdrops: a gradient from top to bottom. A tap puts it behind the framed photo. */
public final class GradientAdapter extends RecyclerView.Adapter {
    /**
     * Each entry is a start colour and an end colour passed straight to GradientDrawable;
     * getItemCount uses this length, so adding an entry adds a row.
     */
    public static final int[][] gradients = {
            {0xFFFF4081, 0xFF3F51B5}, {0xFFFFEB3B, 0xFFFF5722}, {0xFF00BCD4, 0xFF4CAF50},
            {0xFF9C27B0, 0xFFE91E63}, {0xFFFFFFFF, 0xFF9E9E9E}, {0xFF212121, 0xFF2196F3}};
    public final BackgroundSelectListener listener;
    /**
     * -1 matches no position, so no row shows its selection view until the first tap.
     */
    public int selected = -1;

    public GradientAdapter(BackgroundSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return gradients.length;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BackgroundHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_color_radtio, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BackgroundHolder h = (BackgroundHolder) holder;
        h.square.setBackground(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, gradients[position]));
        // The selection view gets the same gradient as the square and is shown only on the
        // selected row.
        h.selection.setBackground(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, gradients[position]));
        h.selection.setVisibility(selected == position ? View.VISIBLE : View.GONE);
    }

    public interface BackgroundSelectListener {
    }

    public final class BackgroundHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final View square;
        public final View selection;

        public BackgroundHolder(View view) {
            super(view);
            square = view.findViewById(R.id.square_view);
            selection = view.findViewById(R.id.imageSelection);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            selected = getAdapterPosition();
            // The listener passed to the constructor must be a RatioFragment, or this cast fails.
            RatioFragment ratioFragment = (RatioFragment) listener;
            ratioFragment.cropFrame.setBackground(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, gradients[selected]));
            // Choosing a gradient always hides blurView; nothing in this adapter shows it again.
            ratioFragment.blurView.setVisibility(View.GONE);
            // Rebinding every row moves the visible selection view from the old row to the new
            // one.
            notifyDataSetChanged();
        }
    }
}
