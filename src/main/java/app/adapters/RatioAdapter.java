/*
 * Adapter for the frame ratio choices. Each row's TextView shows one width:height pair from
 * ratios, coloured mainColor when selected and iconColor otherwise. A tap moves selected and
 * passes the pair to listener.applyImageSize as an ImageSize.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.ImageSize;
import com.talvatec.haircut.R;

/** The frame ratios; the first is the square the frame starts as. A tap resizes the frame. */
public final class RatioAdapter extends RecyclerView.Adapter {
    /**
     * Pairs of width then height; getItemCount uses this length, so adding a pair adds a row.
     */
    public static final int[][] ratios = {{1, 1}, {4, 5}, {5, 4}, {3, 4}, {4, 3}, {2, 3}, {3, 2}, {9, 16}, {16, 9}};
    public RatioSelectListener listener;
    public int selected;

    /**
     * The caller passes the index to highlight first, for example 0 for 1:1.
     */
    public RatioAdapter(int selected) {
        this.selected = selected;
    }

    @Override
    public int getItemCount() {
        return ratios.length;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RatioHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ratio, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The root of the inflated item_ratio layout must be a TextView, because itemView is cast
        // to it.
        TextView label = (TextView) holder.itemView;
        // For example, position 1 shows "4:5".
        label.setText(ratios[position][0] + ":" + ratios[position][1]);
        label.setTextColor(label.getContext().getColor(selected == position ? R.color.mainColor : R.color.iconColor));
    }

    public interface RatioSelectListener {
        void applyImageSize(ImageSize imageSize);
    }

    public final class RatioHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public RatioHolder(View view) {
            super(view);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            selected = getAdapterPosition();
            // For example, a tap on position 7 sends ImageSize(9, 16). listener must be set before
            // any tap.
            listener.applyImageSize(new ImageSize(ratios[selected][0], ratios[selected][1]));
            notifyDataSetChanged();
        }
    }
}
