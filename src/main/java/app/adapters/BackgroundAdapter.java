/*
 * Shows a scrollable list of background thumbnails from the drip asset folder, and applies the
 * tapped one to the background view of the hosting DripActivity. The names list gives the item
 * count and the asset paths. selected marks the row that shows a border, and a tap moves the
 * border by refreshing the old row and the new one. For non-premium users, positions listed in
 * IntLists.groupM show a lock, and a tap on one opens the subscription screen instead of applying
 * it. The activity field must be set before any tap, since onClick reads it without a check.
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvatec.haircut.R;
import com.talvatec.haircut.activities.DripActivity;
import com.talvatec.haircut.activities.SubscriptionActivity;

import java.util.ArrayList;

import app.dialog.IntLists;
import listeners.StyleTouchListener;
import config.AdsConfig;
import utils.BitmapUtils;

public final class BackgroundAdapter extends RecyclerView.Adapter {
    /**
     * Asset base names without extension, so position i maps to drip/<name>.webp. Locks are
     * checked by position, so reordering this list changes which entries are locked.
     */
    public final ArrayList<String> names = new ArrayList<>();

    public int selected = 0;

    public final Context context;
    public DripActivity activity;

    @Override
    public final int getItemCount() {
        return this.names.size();
    }

    public BackgroundAdapter(Context ctx) {
        this.context = ctx;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        BackgroundViewHolder h = (BackgroundViewHolder) holder;

        h.selectedBorder.setVisibility(i == this.selected ? View.VISIBLE : View.GONE);

        if (!AdsConfig.isPremium) {
            if (IntLists.groupM.contains(i)) {
                h.lockIcon.setVisibility(View.VISIBLE);
            } else {
                h.lockIcon.setVisibility(View.GONE);
            }

        }

        String path = "file:///android_asset/drip/" + this.names.get(i) + ".webp";

        com.bumptech.glide.Glide.with(this.context).load(path).f().into(h.thumb);

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        return new BackgroundViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bg, parent, false));
    }

    public final class BackgroundViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final View selectedBorder;
        public final View lockIcon;
        public final ImageView thumb;

        public BackgroundViewHolder(View itemView) {
            super(itemView);
            this.thumb = itemView.findViewById(R.id.imageViewItem1);
            this.selectedBorder = itemView.findViewById(R.id.selectedBorder);
            lockIcon = itemView.findViewById(R.id.img_lock_pro);
            itemView.setTag(itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public final void onClick(final View view) {
            // Keeps the old position so that both the previously selected row and the new one are
            // rebound, which hides the old border and shows the new one.
            int old = selected;
            selected = this.getAdapterPosition();
            BackgroundAdapter.this.notifyItemChanged(old);
            BackgroundAdapter.this.notifyItemChanged(selected);

            DripActivity activity = BackgroundAdapter.this.activity;

            int j = this.getAdapterPosition();

            // The selection has already moved by this point, so a locked row gets the border even
            // though its background is not applied.
            if (!AdsConfig.isPremium) {
                if (IntLists.groupM.contains(j)) {
                    Intent intent = new Intent(activity, SubscriptionActivity.class);
                    activity.startActivity(intent);
                    return;
                }
            }

            // Position 0 removes the image from the background view. Any other position decodes
            // the full asset through BitmapUtils.
            if (j != 0) {


                // Reads the name from the activity's backgroundAdapter list rather than from
                // this.names.
                String name = activity.backgroundAdapter.names.get(j);

                Bitmap bitmap = BitmapUtils.loadAssetBitmap(activity, "drip/" + name + ".webp");

                activity.backgroundView.setImageBitmap(bitmap);

            } else {

                activity.backgroundView.setImageResource(0);
            }
            // A new touch listener is attached after every change, replacing any earlier one on
            // the view, whether or not an image was set.
            activity.backgroundView.setOnTouchListener(new StyleTouchListener(activity, true));

        }
    }
}
