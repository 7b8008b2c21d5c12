/*
 * Lists filter thumbnails for the photo editor and applies the tapped filter to the editor's
 * filter view. bitmaps and filters are parallel lists: the row count comes from bitmaps, while a
 * tap reads the command at the same index from filters, so filters must be at least as long.
 * Non-premium taps on rows in IntLists.groupF open SubscriptionActivity instead of applying
 * anything. Every accepted tap rebinds the whole list so the selection marker moves.
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.IntLists;
import app.effect.EffectFilters;
import callbacks.FilterListener;
import com.talvatec.haircut.R;
import com.talvatec.haircut.activities.PhotoEditorActivity;
import com.talvatec.haircut.activities.SubscriptionActivity;
import config.AdsConfig;

import java.util.ArrayList;
import java.util.List;

public final class FilterAdapter extends RecyclerView.Adapter {
  public final List<Bitmap> bitmaps;
  public int selectedPosition = 0;
  public final FilterListener activity;
  public final List<EffectFilters.FilterCommand> filters;

  /**
   * The activity is stored as a FilterListener but cast back to PhotoEditorActivity on each tap,
   * so only that activity type can be passed here.
   */
  public FilterAdapter(ArrayList<Bitmap> bitmaps, PhotoEditorActivity activity, Context context, List<EffectFilters.FilterCommand> filters) {
    this.activity = activity;
    this.bitmaps = bitmaps;
    this.filters = filters;
  }

  @NonNull
  @Override
  public FilterHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return new FilterHolder(
            LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_overlay, parent, false));
  }

  public final class FilterHolder extends RecyclerView.ViewHolder {
    public final ImageView thumbnailView;
    public final ImageView lockView;
    public final View selectedView;

    public FilterHolder(View itemView) {
      super(itemView);

      thumbnailView = itemView.findViewById(R.id.round_image_view_filter_item);
      lockView = itemView.findViewById(R.id.img_lock_pro);
      selectedView = itemView.findViewById(R.id.viewSelected);

      itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          FilterListener activity = FilterAdapter.this.activity;
          int p = getLayoutPosition();
          // The command is looked up before the lock check, so even a locked tap needs a valid
          // index in filters.
          String filterCommand = filters.get(p).command;

          PhotoEditorActivity callee = (PhotoEditorActivity) activity;
          if (!AdsConfig.isPremium) {
            if (IntLists.groupF.contains(p)) {
              callee.startActivity(new Intent(callee, SubscriptionActivity.class));
              // A locked row never becomes selected; the redraw shows the list with the previous
              // selection.
              notifyDataSetChanged();
              return;
            }
          }

          selectedPosition = p;
          callee.photoEditor.filterView.setFilterEffect(filterCommand);

          // Each newly applied filter resets intensity: the seek bar goes to 70, and only when
          // currentMode is 15 is the GL surface's intensity also set, to 0.7.
          callee.intensitySeekBar.setProgress(70);

          if (callee.currentMode == 15) {
            callee.photoEditorView.getGLSurfaceView().setFilterIntensity(0.7F);
          }

          notifyDataSetChanged();
        }
      });
    }
  }

  @Override
  public int getItemCount() {
    return bitmaps.size();
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder rawHolder, int position) {
    FilterHolder holder = (FilterHolder) rawHolder;
    Bitmap bitmap = bitmaps.get(position);

    holder.thumbnailView.setImageBitmap(bitmap);
    if (!AdsConfig.isPremium) {
      if (IntLists.groupF.contains(position)) {
        holder.lockView.setVisibility(View.VISIBLE);
      } else {
        holder.lockView.setVisibility(View.GONE);
      }
    }
    if (selectedPosition == position) {
      holder.selectedView.setVisibility(View.VISIBLE);
    } else {
      holder.selectedView.setVisibility(View.GONE);
    }
  }
}
