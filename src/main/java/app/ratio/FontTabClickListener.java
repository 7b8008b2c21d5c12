/*
 * Shows the font grid of the text editor's tool strip and highlights the font tab, hiding the
 * shadow grid, adjust panel and color panel and setting the other tabs' icons and labels back to
 * the plain icon color.
 */
package app.ratio;

import app.listeners.ImageTinter;

import android.view.View;

import com.talvatec.haircut.R;

public final class FontTabClickListener implements android.view.View.OnClickListener {
    public final TextEditorFragment fragment;

    public FontTabClickListener(TextEditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.fontRecycler.setVisibility(View.VISIBLE);
        fragment.shadowRecycler.setVisibility(View.GONE);
        fragment.adjustPanel.setVisibility(View.GONE);
        fragment.colorsPanel.setVisibility(View.GONE);
        ImageTinter.tint(fragment, R.color.mainColor, fragment.fontIcon);
        ImageTinter.tint(fragment, R.color.iconColor, fragment.shadowIcon);
        ImageTinter.tint(fragment, R.color.iconColor, fragment.setIcon);
        ImageTinter.tint(fragment, R.color.iconColor, fragment.colorIcon);
        // Labels take color ints resolved from the fragment's resources, while the icons get the
        // same color resources through ImageTinter.
        fragment.fontLabel.setTextColor(fragment.getResources().getColor(R.color.mainColor));
        fragment.shadowLabel.setTextColor(fragment.getResources().getColor(R.color.iconColor));
        fragment.setLabel.setTextColor(fragment.getResources().getColor(R.color.iconColor));
        fragment.colorLabel.setTextColor(fragment.getResources().getColor(R.color.iconColor));

    }
}
