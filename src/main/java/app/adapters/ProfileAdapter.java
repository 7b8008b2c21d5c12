/*
 * Lists card images for BorderActivity and, on tap, puts the chosen card over the activity's
 * profile image. The selection border moves before the premium check, so a non-premium tap on a
 * row in IntLists.groupA is still highlighted, but it opens SubscriptionActivity and leaves
 * profileImageView unchanged. Row images come from assets/card through Glide, while the applied
 * card is decoded separately through BitmapUtils from the same asset path.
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
import utils.BitmapUtils;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.IntLists;
import com.bumptech.glide.Glide;
import com.talvatec.haircut.R;
import com.talvatec.haircut.activities.BorderActivity;
import com.talvatec.haircut.activities.SubscriptionActivity;
import config.AdsConfig;

import java.util.ArrayList;

public final class ProfileAdapter extends RecyclerView.Adapter {
  public ProfileAdapter(Context context) {
    this.context = context;
  }

  public final ArrayList<String> items = new ArrayList<>();
  public final Context context;

  public int selectedPosition = 0;

  /**
   * Set by the owner before any tap; clicks dereference it for navigation, the item list and
   * profileImageView.
   */
  public BorderActivity activity;

  @NonNull
  @Override
  public ProfileHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return new ProfileHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_profile, parent, false));
  }

  public final class ProfileHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final ImageView imageView;

    public final View borderView;
    public final View lockView;

    public ProfileHolder(View itemView) {
      super(itemView);
      imageView = itemView.findViewById(R.id.imageViewItem);
      borderView = itemView.findViewById(R.id.selectedBorder);
      lockView = itemView.findViewById(R.id.img_lock_pro);
      itemView.setTag(itemView);
      itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
      // Rebinding just the previous and new indices moves the border; going from 2 to 5, only rows
      // 2 and 5 redraw.
      int previousSelectedPosition = selectedPosition;
      selectedPosition = getAdapterPosition();
      ProfileAdapter.this.notifyItemChanged(previousSelectedPosition);
      ProfileAdapter.this.notifyItemChanged(selectedPosition);

      BorderActivity activity = ProfileAdapter.this.activity;
      int position = getAdapterPosition();
      if (!AdsConfig.isPremium) {
        if (IntLists.groupA.contains(position)) {
          activity.startActivity(new Intent(activity, SubscriptionActivity.class));
          return;
        }
      }

      // The asset is loaded for every unlocked tap; "none" takes the card off the image.
      Bitmap profileBitmap = BitmapUtils.loadAssetBitmap( activity, "card/"+activity.profileAdapter.items.get(position)+".webp");
      // Names are read through activity.profileAdapter rather than this instance, so the activity
      // must hold this adapter in that field for the applied card to match the tapped row.
      if (!"none".equals(activity.profileAdapter.items.get(position))) {
        activity.profileImageView.setImageBitmap(profileBitmap);
      } else {
        activity.profileImageView.setImageBitmap(null);
      }
    }
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    ProfileHolder holder = ((ProfileHolder) viewHolder);
    // Lock badges follow IntLists.groupA, the same group the click handler checks, so for
    // non-premium users a badged row is exactly one that redirects to SubscriptionActivity.
    if (!AdsConfig.isPremium) {
      if (IntLists.groupA.contains(position)) {
        holder.lockView.setVisibility(View.VISIBLE);
      } else {
        holder.lockView.setVisibility(View.GONE);
      }
    }
    holder.borderView.setVisibility(
    position != selectedPosition ? View.GONE : View.VISIBLE);

    String fileUri = "file:///android_asset/card/" + items.get(position) + ".webp";
    Glide.with(context).load(fileUri).f().into(holder.imageView);
  }
}
