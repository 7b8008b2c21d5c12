/*
 * Adapter for the text background colours. Each row is filled with one colour string from
 * ColorPalette.colors(). A tap writes that colour into the TextEditorFragment's style, turns the
 * background on and applies the style again.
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

import java.util.ArrayList;

/**
 * The text background colours; a tap turns the background on in that colour.
 */
public final class TextBackgroundAdapter extends RecyclerView.Adapter<TextBackgroundAdapter.BackgroundHolder> {
    public final TextEditorFragment fragment;
    /**
     * Each entry is parsed with Color.parseColor, which throws IllegalArgumentException for a
     * string it cannot read, so every entry must be a valid colour string.
     */
    public final ArrayList<String> colors = ColorPalette.colors();

    public interface BackgroundSelectListener {
    }

    public TextBackgroundAdapter(TextEditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public BackgroundHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BackgroundHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_text_color, parent, false));
    }

    @Override
    public void onBindViewHolder(BackgroundHolder holder, int position) {
        holder.itemView.setBackgroundColor(Color.parseColor(colors.get(position)));
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }

    public final class BackgroundHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public BackgroundHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // All three updates happen before applyStyle, so it sees the new colour, the flag and
            // the checked box together.
            fragment.style.backgroundColor = Color.parseColor(colors.get(getAdapterPosition()));
            fragment.style.hasBackground = true;
            // Ticking backgroundCheck keeps the checkbox in step with hasBackground.
            fragment.backgroundCheck.setChecked(true);
            fragment.applyStyle();
        }
    }
}
