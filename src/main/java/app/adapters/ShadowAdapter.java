/*
 * Adapter for the text editor's shadow choices. Each row inflates item_font and applies one
 * ShadowStyle from shadows to its sample text. A tap copies the style at that position onto the
 * TextEditorFragment's preview text and style, then moves the bordered row. The constructor's list
 * drives only what the rows show; a tap reads from TextStickerData.getShadowList() instead.
 */
package app.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.ratio.TextEditorFragment;
import com.talvatec.haircut.R;
import model.TextStickerData;
import model.TextStickerData.ShadowStyle;

import java.util.ArrayList;
import java.util.List;

/**
 * Each row shows the same sample text with a different shadow from shadows. The selected row
 * gets a black border.
 */
public final class ShadowAdapter extends RecyclerView.Adapter {
  public int selectedPosition = 0;
  public final List<ShadowStyle> shadows;
  public final Context context;
  /**
   * Created once from the constructor's context and reused for every row.
   */
  public final LayoutInflater inflater;

  public interface ShadowSelectListener {
  }

  public ShadowAdapter(Context context, ArrayList<ShadowStyle> shadows) {
    this.inflater = LayoutInflater.from(context);
    this.context = context;
    this.shadows = shadows;
  }

  /**
   * Returning the position gives every row its own view type, so a holder is only reused for the
   * same position.
   */
  @Override
  public int getItemViewType(int position) {
    return position;
  }

  @NonNull
  @Override
  public ShadowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // Uses the same layout as the font list, so the sample text comes from the layout and only its
    // shadow differs from row to row.
    return new ShadowHolder(inflater.inflate(R.layout.item_font, parent, false));
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder rawHolder, int position) {
    ShadowHolder holder = (ShadowHolder) rawHolder;
    ShadowStyle shadowStyle = shadows.get(position);
    // setShadowLayer takes the radius, x offset, y offset and colour in that order; the row's text
    // keeps its layout content.
    holder.textView.setShadowLayer(shadowStyle.radius, shadowStyle.dx, shadowStyle.dy, shadowStyle.color);
    // Unselected rows get border_view and the row at selectedPosition gets border_black_view.
    int resourceId = selectedPosition != position ? R.drawable.border_view : R.drawable.border_black_view;
    Drawable drawable = ContextCompat.getDrawable(context, resourceId);
    holder.wrapperLayout.setBackground(drawable);
  }

  @Override
  public int getItemCount() {
    return shadows.size();
  }

  public final class ShadowHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final TextView textView;
    public final ConstraintLayout wrapperLayout;
    public ShadowHolder(View itemView) {
      super(itemView);
      this.textView = itemView.findViewById(R.id.text_view_font_item);
      this.wrapperLayout = itemView.findViewById(R.id.constraint_layout_wrapper_font_item);
      itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
      // The listener must be a TextEditorFragment. The style is read again from
      // TextStickerData.getShadowList() at the tapped position, so that list must be in the same
      // order as shadows.
      if (listener != null) {
        // Read once here for the lookup, then read again below for selectedPosition.
        int position = getAdapterPosition();
        {
          TextEditorFragment fragment = (TextEditorFragment) listener;
          // This local list hides the shadows field inside the block.
          List<ShadowStyle> shadows = TextStickerData.getShadowList();
          ShadowStyle shadowStyle = shadows.get(position);

          fragment.previewText.setShadowLayer(shadowStyle.radius, shadowStyle.dx, shadowStyle.dy, shadowStyle.color);
          // invalidate asks the preview to redraw with the new shadow.
          fragment.previewText.invalidate();
          // The chosen style is kept on fragment.style together with the other text settings.
          fragment.style.shadow = shadowStyle;
        }
      }

      // The selection changes even when no listener is set. Every row is rebound so both the old
      // and new borders are redrawn.
      selectedPosition = getAdapterPosition();
      notifyDataSetChanged();
    }
  }

  /**
   * Null until it is assigned from outside; a tap checks it before the cast above.
   */
  public ShadowSelectListener listener;
}
