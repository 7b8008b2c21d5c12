/*
 * Lists drip style icons from the drip asset folder and passes the tapped position to
 * onStyleSelected of the hosting DripActivity. names supplies the item count and the icon paths.
 * selected marks the bordered row, and a tap moves the border by refreshing the old row and the
 * new one. Positions in IntLists.groupD show a lock for non-premium users, but the tap handler
 * does no premium check.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvatec.haircut.R;
import com.talvatec.haircut.activities.DripActivity;

import java.util.ArrayList;

import app.dialog.IntLists;
import config.AdsConfig;

public final class StyleAdapter extends RecyclerView.Adapter {
    public final ArrayList<String> names = new ArrayList<>();

    public int selected = 0;

    public final Context context;

    /**
     * Must be set before the first tap, because onClick calls it without a null check.
     */
    public DripActivity activity;

    @Override
    public final int getItemCount() {
        return this.names.size();
    }

    public StyleAdapter(Context ctx) {
        this.context = ctx;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        StyleViewHolder h = (StyleViewHolder) holder;

        h.selectedBorder.setVisibility(i == this.selected ? View.VISIBLE : View.GONE);

        if (!AdsConfig.isPremium) {
            if (IntLists.groupD.contains(i)) {
                h.lockIcon.setVisibility(View.VISIBLE);
            } else {
                h.lockIcon.setVisibility(View.GONE);
            }

        }
        // Icons use the _icon suffix; for example, name s loads drip/s_icon.webp from the same
        // folder that holds the full drip images.
        String path = "file:///android_asset/drip/" + this.names.get(i) + "_icon.webp";

        com.bumptech.glide.Glide.with(this.context).load(path).f().into(h.thumb);

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        return new StyleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view, parent, false));
    }

    public final class StyleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final View selectedBorder;
        public final View lockIcon;
        public final ImageView thumb;

        public StyleViewHolder(View itemView) {
            super(itemView);
            this.thumb = itemView.findViewById(R.id.imageViewItem);
            this.selectedBorder = itemView.findViewById(R.id.selectedBorder);
            lockIcon = itemView.findViewById(R.id.img_lock_pro);
            itemView.setTag(itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public final void onClick(final View view) {
            // Keeps the old position so both rows rebind and only one border shows.
            int tempSelected = selected;
            selected = this.getAdapterPosition();
            StyleAdapter.this.notifyItemChanged(tempSelected);
            StyleAdapter.this.notifyItemChanged(selected);

            activity.onStyleSelected(this.getAdapterPosition());

        }
    }
}
