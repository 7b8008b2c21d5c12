/*
 * Lists background thumbnails from the background asset folder and reports the tapped position to
 * a StyleSelectionListener. setItems replaces the whole names list and redraws every row. selected
 * marks the bordered row, and a tap moves it by refreshing the old row and the new one. Positions
 * in IntLists.groupD show a lock for non-premium users, but onClick passes every tap to the
 * listener with no premium check, so any gating falls to the listener.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvatec.haircut.R;

import java.util.ArrayList;

import app.dialog.IntLists;
import listeners.StyleSelectionListener;
import config.AdsConfig;

public final class BackgroundThumbAdapter extends RecyclerView.Adapter {
    public final ArrayList<String> names = new ArrayList<>();
    public int selected = 0;
    public final Context context;
    /**
     * Must be assigned before the first tap, because onClick calls it without a null check.
     */
    public StyleSelectionListener listener;

    @Override
    public final int getItemCount() {
        return this.names.size();
    }

    public BackgroundThumbAdapter(Context ctx) {
        this.context = ctx;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        ThumbViewHolder h = (ThumbViewHolder) holder;
        if (!AdsConfig.isPremium) {
            if (IntLists.groupD.contains(i)) {
                h.lockIcon.setVisibility(View.VISIBLE);
            } else {
                h.lockIcon.setVisibility(View.GONE);
            }

        }
        h.selectedBorder.setVisibility(i == this.selected ? View.VISIBLE : View.GONE);

        // Thumbnails are read from background/<name>.webp inside the APK assets.
        String path = "file:///android_asset/background/" + this.names.get(i) + ".webp";

        com.bumptech.glide.Glide.with(this.context).load(path).f().into(h.thumb);

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        return new ThumbViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view, parent, false));
    }

    public final class ThumbViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final View selectedBorder;
        public final View lockIcon;
        public final ImageView thumb;

        public ThumbViewHolder(View itemView) {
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
            BackgroundThumbAdapter.this.notifyItemChanged(tempSelected);
            BackgroundThumbAdapter.this.notifyItemChanged(selected);

            // Reports the position rather than the name, so the listener has to index the same
            // list order to find the chosen background.
            listener.onItemSelected(this.getAdapterPosition());

        }
    }

    /**
     * Copies the entries into the adapter's own list, so later changes to the passed list do not
     * show here. selected is left unchanged by this call.
     */
    public final void setItems(ArrayList<String> items) {
        this.names.clear();
        this.names.addAll(items);
        notifyDataSetChanged();
    }
}
