/*
 * Lists the palette's colour strings as swatches in a RecyclerView, each row painted with its
 * parsed colour. A tap writes the chosen colour into the fragment's style object and repaints the
 * fragment's preview, so the adapter reads and changes state that the fragment owns. The list is
 * taken once, when the adapter is built.
 */
package app.adapters;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ratio.TextEditorFragment;
import com.talvatec.haircut.R;
import com.talvatec.haircut.utils.ColorPalette;
import model.TextStickerData;

import java.util.ArrayList;

/**
 * The text colours; a tap colours the text, keeping its opacity.
 */
public final class TextColorAdapter extends RecyclerView.Adapter<TextColorAdapter.ColorHolder> {
    public final TextEditorFragment fragment;
    /**
     * Each entry is run through Color.parseColor on every bind and every tap, so each must be a
     * format it accepts or an IllegalArgumentException is thrown.
     */
    public final ArrayList<String> colors = ColorPalette.colors();

    public interface ColorSelectListener {
    }

    public TextColorAdapter(TextEditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public ColorHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row to its parent itself.
        return new ColorHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_text_color, parent, false));
    }

    @Override
    public void onBindViewHolder(ColorHolder holder, int position) {
        holder.itemView.setBackgroundColor(Color.parseColor(colors.get(position)));
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }

    public final class ColorHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ColorHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            TextStickerData style = fragment.style;
            style.textColor = Color.parseColor(colors.get(getAdapterPosition()));
            // Only the red, green and blue channels come from the new colour; alpha comes from
            // textAlpha. For example, textAlpha 128 with "#FF0000" gives argb(128, 255, 0, 0),
            // which is 0x80FF0000.
            fragment.previewText.setTextColor(Color.argb(style.textAlpha, Color.red(style.textColor), Color.green(style.textColor), Color.blue(style.textColor)));
        }
    }
}
