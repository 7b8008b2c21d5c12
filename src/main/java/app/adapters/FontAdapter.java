/*
 * Adapter for the text editor's font list. Each row shows its text in one font name from fonts,
 * applied through TextFonts.setFont, and the row at selectedPosition gets the black border. A tap
 * writes the font into the TextEditorFragment's style, shows it on the preview text and moves the
 * selection.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.ratio.TextEditorFragment;
import com.talvatec.haircut.R;
import com.talvatec.haircut.utils.TextFonts;

import java.util.List;

/**
 * The text editor's fonts, each row a sample in that font; a tap sets it on the text.
 */
public final class FontAdapter extends RecyclerView.Adapter<FontAdapter.FontHolder> {
    /**
     * Starts at 0, so the first font has the border until a tap; it is not read from the
     * fragment's style here.
     */
    public int selectedPosition = 0;
    /**
     * Must be set to a TextEditorFragment before any tap, because onClick casts it to that type.
     */
    public FontSelectListener listener;
    public final Context context;
    public final List<String> fonts;

    public interface FontSelectListener {
    }

    public FontAdapter(Context context, List<String> fonts) {
        this.context = context;
        this.fonts = fonts;
    }

    @Override
    public FontHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FontHolder(LayoutInflater.from(context).inflate(R.layout.item_font, parent, false));
    }

    @Override
    public void onBindViewHolder(FontHolder holder, int position) {
        TextFonts.setFont(context, holder.textView, fonts.get(position));
        // Other rows use border_view and the selected row uses border_black_view.
        holder.wrapperLayout.setBackground(ContextCompat.getDrawable(context, selectedPosition != position ? R.drawable.border_view : R.drawable.border_black_view));
    }

    @Override
    public int getItemCount() {
        return fonts.size();
    }

    public final class FontHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final TextView textView;
        public final ConstraintLayout wrapperLayout;

        public FontHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.text_view_font_item);
            wrapperLayout = itemView.findViewById(R.id.constraint_layout_wrapper_font_item);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The row's current place in the data, used both for the font lookup and for the new
            // selection.
            int position = getAdapterPosition();
            TextEditorFragment fragment = (TextEditorFragment) listener;
            fragment.style.fontName = fonts.get(position);
            fragment.style.selectedPosition = position;
            TextFonts.setFont(context, fragment.previewText, fonts.get(position));
            selectedPosition = position;
            // Rebinding all rows lets the old row lose its black border and the new row gain it.
            notifyDataSetChanged();
        }
    }
}
