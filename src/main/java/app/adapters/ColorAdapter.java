/*
 * Offers a palette of solid colours plus a leading None entry, and applies the tapped one to a
 * RatioFragment. Depending on the fragment's selectedMode, the colour goes either to its crop
 * frame background or to its ratio preview border. The listener passed in is cast to RatioFragment
 * on every tap, so only that fragment can host this adapter. items holds ColorItem entries,
 * selected is the highlighted position, and every tap rebinds all rows. Non-premium users see
 * locks on the positions in IntLists.groupA, and tapping one opens the subscription screen without
 * changing anything.
 */
package app.adapters;

import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvatec.haircut.R;
import com.talvatec.haircut.activities.SubscriptionActivity;
import com.talvatec.haircut.utils.ColorPalette;

import java.util.ArrayList;

import app.dialog.IntLists;
import app.ratio.RatioFragment;
import util.SizeUtils;
import config.AdsConfig;

public final class ColorAdapter extends RecyclerView.Adapter {
    /**
     * A raw list of ColorItem, whose position 0 is the None entry built in the constructor.
     */
    public final ArrayList items = new ArrayList();
    public final ColorSelectListener listener;
    /**
     * Starts at 0, so the None entry is highlighted until a tap changes it.
     */
    public int selected;

    public ColorAdapter(ColorSelectListener listener) {

        this.listener = listener;

        // Added first so that position 0 is "None". The lock indices (IntLists.groupA) count this
        // entry too.
        this.items.add(new ColorItem());

        // Each palette entry must be a string that Color.parseColor accepts, such as #RRGGBB; one
        // it cannot parse throws IllegalArgumentException here.
        ArrayList<String> colors = ColorPalette.colors();

        // The last two entries of the color list are not offered here.
        for (int i = 0; i < colors.size() - 2; ++i) {
            // With n palette entries the adapter shows n - 2 colours plus None. For example, 20
            // entries give 18 colours and 19 rows, and fewer than 3 entries leave only None.
            this.items.add(new ColorItem(Color.parseColor(colors.get(i))));
        }

    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ColorViewHolder h = (ColorViewHolder) viewHolder;
        ColorItem item = (ColorItem) this.items.get(i);

        if (!AdsConfig.isPremium) {
            if (IntLists.groupA.contains(i)) {
                h.lockIcon.setVisibility(View.VISIBLE);
            } else {
                h.lockIcon.setVisibility(View.GONE);
            }

        }
        // isColor decides how color is read: as a packed ARGB value for palette entries, or as a
        // drawable resource id for the None entry.
        if (item.isColor) {
            h.square.setBackgroundColor(item.color);
            h.selection.setBackgroundColor(item.color);
        } else {
            h.square.setBackgroundResource(item.color);
            h.selection.setBackgroundResource(item.color);
        }


        if (this.selected == i) {
            h.selection.setVisibility(View.VISIBLE);
        } else {
            h.selection.setVisibility(View.GONE);
        }

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ColorViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_color_radtio, parent, false));
    }

    /**
     * A marker type with no methods. The adapter only uses it to carry the RatioFragment that it
     * casts to on a tap.
     */
    public interface ColorSelectListener {
    }

    /**
     * The None entry has isColor false and holds the none drawable id in color. Palette entries
     * carry the parsed colour and an empty label.
     */
    public final class ColorItem {
        public final int color;
        public final String label;
        public boolean isColor;

        public ColorItem() {
            this.color = R.drawable.none;
            this.label = "None";
        }

        public ColorItem(int color) {
            this.color = color;
            this.label = "";
            this.isColor = true;
        }
    }

    public final class ColorViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView lockIcon;
        public final View square;
        public final View selection;

        public ColorViewHolder(View view) {

            super(view);



            this.square = view.findViewById(R.id.square_view);
            this.selection = view.findViewById(R.id.imageSelection);
            lockIcon = view.findViewById(R.id.img_lock_pro);
            view.setOnClickListener(this);
        }

        @Override
        public final void onClick(View view) {
            // For non-premium users, a locked colour opens the subscription screen and is not applied.
            if (!AdsConfig.isPremium && IntLists.groupA.contains(getAdapterPosition())) {
                view.getContext().startActivity(new Intent(view.getContext(), SubscriptionActivity.class));
                return;
            }
            selected = getAdapterPosition();
            ColorItem item = (ColorItem) items.get(getAdapterPosition());

            // Throws ClassCastException if the listener given to the constructor is not a
            // RatioFragment.
            RatioFragment ratioFragment = (RatioFragment) listener;

            // Mode 1 colours the crop frame, and None shows the blur view instead of a colour.
            // Mode 2 makes a 3 dp border by padding the ratio preview so its background shows
            // around the content, and None removes the padding. Any other mode changes nothing,
            // but the highlight still moves.
            if (ratioFragment.selectedMode == 1) {
                if (item.isColor) {
                    ratioFragment.cropFrame.setBackgroundColor(item.color);
                    ratioFragment.blurView.setVisibility(View.GONE);
                } else {
                    if (item.label.equals("None")) {
                        ratioFragment.blurView.setVisibility(View.VISIBLE);
                    } else {
                        ratioFragment.cropFrame.setBackgroundResource(item.color);
                        ratioFragment.blurView.setVisibility(View.GONE);
                    }
                }
                ratioFragment.cropFrame.invalidate();
            } else if (ratioFragment.selectedMode == 2) {
                if (item.isColor) {
                    ratioFragment.ratioPreview.setBackgroundColor(item.color);
                    // The same 3 dp padding, converted to pixels for the fragment's context, is
                    // used for every bordered choice.
                    int size = SizeUtils.dpToPx(3, ratioFragment.getContext());
                    ratioFragment.ratioPreview.setPadding(size, size, size, size);
                } else {
                    if (item.label.equals("None")) {
                        ratioFragment.ratioPreview.setPadding(0, 0, 0, 0);
                        ratioFragment.cropFrame.invalidate();
                    } else {
                        int size = SizeUtils.dpToPx(3, ratioFragment.getContext());
                        ratioFragment.ratioPreview.setPadding(size, size, size, size);
                        ratioFragment.ratioPreview.setBackgroundColor(item.color);
                    }
                }
            }
            // Rebinds every row so that both the old and the new highlight update, because the
            // previous selected position is not kept.
            ColorAdapter.this.notifyDataSetChanged();
        }
    }
}
