/*
 * A picker that queries the device's image file paths, newest first, and shows them in a grid.
 * Taps in the grid and on the selected-thumbnail strip both go through toggle(), which adds or
 * removes a path, trims the selection to maxCount and redraws the strip and the count. Done hands
 * a copy of the selection to the callback, but only once at least two are picked. close() empties
 * the selection and hides the view.
 */
package gallery;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.talvatec.haircut.R;

import java.util.ArrayList;

import callbacks.GalleryCallback;

/**
 * The multi-photo picker for the collage: lists the device's images, keeps up to maxCount of them
 * selected, and hands the selection to the callback on Done.
 */
public class GalleryFragment extends Fragment {
    /**
     * Read when each fragment is created to set its maxCount, so a change affects only fragments
     * created afterwards.
     */
    public static int defaultLimit = 4;
    public GalleryCallback callback;
    public boolean isSingleMode;
    public boolean animate;
    public boolean isReplaceMode;
    public final ArrayList<String> selectedItems = new ArrayList<>();
    public int maxCount = defaultLimit;
    public ViewGroup selectedContainer;
    public final ArrayList<String> images = new ArrayList<>();
    public View root;
    public TextView infoView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_gallery, container, false);
        selectedContainer = root.findViewById(R.id.selected_container);
        infoView = root.findViewById(R.id.text_selection_info);
        // Try-with-resources closes the cursor; a null cursor leaves the grid empty. Column 0 is
        // the DATA column, a file path.
        try (Cursor cursor = getContext().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                images.add(cursor.getString(0));
            }
        }
        RecyclerView grid = root.findViewById(R.id.gallery_grid);
        grid.setLayoutManager(new GridLayoutManager(3, 1));
        grid.setAdapter(new ImageAdapter());
        root.findViewById(R.id.button_done).setOnClickListener(v -> {
            // Fewer than two picks are refused with a message; the callback is not called.
            if (selectedItems.size() < 2) {
                Toast.makeText(getContext(), getResources().getString(R.string.gallery_pick_more, maxCount), Toast.LENGTH_SHORT).show();
            } else if (callback != null) {
                // A copy, so later toggles or close() do not change the list the callback got.
                callback.onDone(new ArrayList<>(selectedItems));
            }
        });
        updateSelectionInfo();
        return root;
    }

    public void toggle(String path) {
        // remove() returns true when the path was picked, so one tap unpicks it; otherwise the
        // path is added at the end.
        if (!selectedItems.remove(path)) {
            selectedItems.add(path);
        }
        // Only an addition can overflow. With maxCount 4 and four picked, a fifth tap brings the
        // size to 5, and onLimitExceeded() drops that new last item.
        if (selectedItems.size() > maxCount) {
            onLimitExceeded();
        }
        updateSelectionInfo();
    }

    public void updateSelectionInfo() {
        // Before onCreateView there are no views to update, but the selection has already changed.
        if (root == null) {
            return;
        }
        infoView.setText(selectedItems.size() + "/" + maxCount);
        // The strip is rebuilt from scratch each time; tapping a thumbnail unpicks its image.
        selectedContainer.removeAllViews();
        for (String path : selectedItems) {
            ImageView thumb = (ImageView) LayoutInflater.from(getContext()).inflate(R.layout.item_gallery_image, selectedContainer, false);
            Glide.with(getContext()).load(path).into(thumb);
            thumb.setOnClickListener(v -> toggle(path));
            selectedContainer.addView(thumb);
        }
    }

    public void onLimitExceeded() {
        while (selectedItems.size() > maxCount) {
            selectedItems.remove(selectedItems.size() - 1);
        }
        if (root != null) {
            Toast.makeText(getContext(), getResources().getString(R.string.gallery_limit, maxCount), Toast.LENGTH_SHORT).show();
        }
    }

    // Closing ends the visit: the next one starts with none picked.
    public void close() {
        selectedItems.clear();
        if (root != null) {
            root.setVisibility(View.GONE);
        }
    }

    public final class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemCount() {
            return images.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gallery_image, parent, false);
            RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(view) {
            };
            // The position is read at click time, so a recycled holder opens the image it shows
            // now.
            view.setOnClickListener(v -> toggle(images.get(holder.getAdapterPosition())));
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Glide.with(getContext()).load(images.get(position)).into((ImageView) holder.itemView);
        }
    }
}
