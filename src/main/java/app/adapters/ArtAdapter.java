/*
 * Feeds a RecyclerView with one row per name in items, loading each image with Glide from the
 * app's asset folder and drawing selection and lock state at bind time. A tap moves
 * selectedPosition, rebinds only the old and new rows, and then hands the new position to
 * listener, which the owner must assign before the first tap. The owner fills items directly, and
 * the adapter uses that list in its given order.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.IntLists;
import pb.StyleSelectionListener;
import com.bumptech.glide.Glide;
import com.talvatec.haircut.R;
import config.AdsConfig;

import java.util.ArrayList;

/**
 * Shows art icons from assets/art/icon, with a border on the selected entry and lock badges from
 * IntLists.groupA for non-premium users.
 */
public final class ArtAdapter extends RecyclerView.Adapter {
  public ArtAdapter(Context context) {
    this.context = context;
  }

  public final ArrayList<String> items = new ArrayList<>();
  public final Context context;

  /**
   * Index of the highlighted row; it starts at 0, so the first item shows the border before any
   * tap.
   */
  public int selectedPosition = 0;

  @NonNull
  @Override
  public ArtHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return new ArtHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view, parent, false));
  }

  public final class ArtHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final ImageView imageView;

    public final View borderView;

    public final View lockView;

    public ArtHolder(View itemView) {
      super(itemView);
      imageView = itemView.findViewById(R.id.imageViewItem);
      borderView = itemView.findViewById(R.id.selectedBorder);
      lockView = itemView.findViewById(R.id.img_lock_pro);
      itemView.setTag(itemView);
      itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
      // Only the old and new rows are rebound: with selection 0 and a tap on row 3, rows 0 and 3
      // rebind, hiding the border on 0 and showing it on 3.
      int previousSelectedPosition = selectedPosition;
      selectedPosition = getAdapterPosition();
      ArtAdapter.this.notifyItemChanged(previousSelectedPosition);
      ArtAdapter.this.notifyItemChanged(selectedPosition);
      ArtAdapter.this.listener.onStyleSelected(getAdapterPosition());
    }
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    ArtHolder artHolder = ((ArtHolder) viewHolder);
    artHolder.borderView.setVisibility(position == selectedPosition ? View.VISIBLE : View.GONE);

    // Premium users skip this block, so lockView keeps whatever visibility the layout gives it.
    if (!AdsConfig.isPremium) {
      if (IntLists.groupA.contains(position)) {
        artHolder.lockView.setVisibility(View.VISIBLE);
      } else {
        artHolder.lockView.setVisibility(View.GONE);
      }
    }
    String fileUri = "file:///android_asset/art/icon/" + items.get(position) + ".webp";
    Glide.with(context).load(fileUri).f().into(artHolder.imageView);
  }

  public StyleSelectionListener listener;
}
