/*
 * Adapter for one sticker folder. paths holds asset paths, and onBindViewHolder decodes each one
 * into the row's ImageView with BitmapUtils.loadAssetBitmap. A tap decodes the same path again and
 * adds it to the activity's photoEditorView as a Sticker.
 */
package app.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.stickers.Sticker;
import com.talvatec.haircut.R;
import com.talvatec.haircut.activities.PhotoEditorActivity;

import java.util.ArrayList;

import utils.BitmapUtils;

/**
 * One sticker folder's pictures (asset paths); a tap puts that sticker on the photo.
 */
public final class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.StickerHolder> {
    public final Context context;
    public final ArrayList<String> paths;
    public final PhotoEditorActivity activity;

    public StickerAdapter(Context context, ArrayList<String> paths, PhotoEditorActivity activity) {
        this.context = context;
        this.paths = paths;
        this.activity = activity;
    }

    @Override
    public StickerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StickerHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sticker, parent, false));
    }

    @Override
    public void onBindViewHolder(StickerHolder holder, int position) {
        // Decoded on every bind, including when a row that was scrolled away is bound again;
        // nothing is cached here.
        holder.imageView.setImageBitmap(BitmapUtils.loadAssetBitmap(context, paths.get(position)));
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    public final class StickerHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView imageView;

        public StickerHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image_view_sticker);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Loaded again instead of being taken from the row's ImageView, so the sticker gets
            // its bitmap straight from the asset.
            Bitmap bitmap = BitmapUtils.loadAssetBitmap(context, paths.get(getAdapterPosition()));
            // Wrapping the bitmap with the app's Resources gives the BitmapDrawable the display
            // density, so its drawn size follows the screen density.
            activity.photoEditorView.addSticker(new Sticker(new BitmapDrawable(context.getResources(), bitmap)));
        }
    }
}
