/*
 * Backs a RecyclerView of named overlays for BorderActivity, loading each image from assets with
 * Glide and marking the selected and locked rows at bind time. A tap moves selectedPosition,
 * rebinds just the previous and new rows, and passes the new index to activity.onPixlabSelected.
 * activity is a public field that must be set before the first tap. The adapter does not check the
 * lock on tap, so any gating of locked rows is up to the activity.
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
import com.bumptech.glide.Glide;
import com.talvatec.haircut.R;
import com.talvatec.haircut.activities.BorderActivity;
import config.AdsConfig;

import java.util.ArrayList;

/**
 * Shows overlays from assets/pixlab, with lock badges from IntLists.groupL for non-premium
 * users and a border on the selected entry.
 */
public final class PixlabAdapter extends RecyclerView.Adapter {
  public PixlabAdapter(Context context) {
    this.context = context;
  }

  public final ArrayList<String> items = new ArrayList<>();
  public final Context context;

  public int selectedPosition = 0;

  public BorderActivity activity;

  @NonNull
  @Override
  public PixlabHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return new PixlabHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pixlab, parent, false));
  }

  public final class PixlabHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final ImageView imageView;

    public final View borderView;
    public final View lockView;

    public PixlabHolder(View itemView) {
      super(itemView);
      imageView = itemView.findViewById(R.id.imageViewItem);
      borderView = itemView.findViewById(R.id.selectedBorder);
      lockView = itemView.findViewById(R.id.img_lock_pro);
      itemView.setTag(itemView);
      itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
      int previousSelectedPosition = selectedPosition;
      // Refreshing both indices clears the old border and draws the new one without rebinding
      // every row; tapping the row that is already selected rebinds it twice.
      selectedPosition = getAdapterPosition();
      PixlabAdapter.this.notifyItemChanged(previousSelectedPosition);
      PixlabAdapter.this.notifyItemChanged(selectedPosition);
      PixlabAdapter.this.activity.onPixlabSelected(getAdapterPosition());
    }
  }



  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    PixlabHolder holder = ((PixlabHolder) viewHolder);
    // When the user is premium, lockView visibility is not touched and stays as inflated.
    if (!AdsConfig.isPremium) {
      if (IntLists.groupL.contains(position)) {
        holder.lockView.setVisibility(View.VISIBLE);
      } else {
        holder.lockView.setVisibility(View.GONE);
      }
    }
    holder.borderView.setVisibility(
    position != selectedPosition ? View.GONE : View.VISIBLE);

    String fileUri = "file:///android_asset/pixlab/" + items.get(position) + ".webp";
    Glide.with(context).load(fileUri).f().into(holder.imageView);
  }
}
