/*
 * Drives a RecyclerView of spiral styles, loading each icon from assets/spiral/icon through Glide.
 * It shows a border on the selected row and, for non-premium users, a lock badge on rows in
 * IntLists.groupA. Taps move the selection, redraw the two affected rows and report the position
 * through listener, which must be assigned before the first tap. Locked rows are reported like any
 * other.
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

public final class SpiralAdapter extends RecyclerView.Adapter {
  public SpiralAdapter(Context context) {
    this.context = context;
  }

  public final ArrayList<String> items = new ArrayList<>();
  public final Context context;

  /**
   * Copies the given names into the adapter's own list, so later changes to the caller's list do
   * not show here. selectedPosition is kept, so the border stays on the same index in the new
   * list.
   */
  public void setItems(ArrayList<String> items) {
    this.items.clear();
    this.items.addAll(items);
    notifyDataSetChanged();
  }

  public int selectedPosition = 0;

  @NonNull
  @Override
  public SpiralHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return new SpiralHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view, parent, false));
  }

  public final class SpiralHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final ImageView imageView;
    public final View borderView;
    public final View lockView;

    public SpiralHolder(View itemView) {
      super(itemView);
      imageView = itemView.findViewById(R.id.imageViewItem);
      borderView = itemView.findViewById(R.id.selectedBorder);
      lockView = itemView.findViewById(R.id.img_lock_pro);
      itemView.setTag(itemView);
      itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
      // The old and new indices are refreshed one by one instead of the whole list; moving from 1
      // to 4 redraws only rows 1 and 4.
      int previousSelectedPosition = selectedPosition;
      selectedPosition = getAdapterPosition();
      SpiralAdapter.this.notifyItemChanged(previousSelectedPosition);
      SpiralAdapter.this.notifyItemChanged(selectedPosition);
      SpiralAdapter.this.listener.onStyleSelected(getAdapterPosition());
    }
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    SpiralHolder spiralHolder = ((SpiralHolder) viewHolder);
    spiralHolder.borderView.setVisibility(position == selectedPosition ? View.VISIBLE : View.GONE);

    if (!AdsConfig.isPremium) {
      if (IntLists.groupA.contains(position)) {
        spiralHolder.lockView.setVisibility(View.VISIBLE);
      } else {
        spiralHolder.lockView.setVisibility(View.GONE);
      }
    }

    String fileUri = "file:///android_asset/spiral/icon/" + items.get(position) + ".webp";
    Glide.with(context).load(fileUri).f().into(spiralHolder.imageView);
  }

  public StyleSelectionListener listener;
}
