/*
 * Shows the color panel of the text editor's tool strip and highlights its tab: the other three
 * panels are hidden, the color icon and label take the main color, and the other three tabs fall
 * back to the plain icon color.
 */
package app.ratio;

import app.listeners.ImageTinter;

import android.view.View;

import com.talvatec.haircut.R;

public final class ColorTabClickListener implements android.view.View.OnClickListener {
    public final TextEditorFragment fragment;

    public ColorTabClickListener(TextEditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Every tab listener writes all four panels and all four icon and label pairs, so each
        // click leaves one panel visible, whatever was shown before.
        fragment.fontRecycler.setVisibility(View.GONE);
        fragment.shadowRecycler.setVisibility(View.GONE);
        fragment.adjustPanel.setVisibility(View.GONE);
        fragment.colorsPanel.setVisibility(View.VISIBLE);
        ImageTinter.tint(fragment, R.color.iconColor, fragment.fontIcon);
        ImageTinter.tint(fragment, R.color.iconColor, fragment.shadowIcon);
        ImageTinter.tint(fragment, R.color.iconColor, fragment.setIcon);
        ImageTinter.tint(fragment, R.color.mainColor, fragment.colorIcon);
        fragment.fontLabel.setTextColor(fragment.getResources().getColor(R.color.iconColor));
        fragment.shadowLabel.setTextColor(fragment.getResources().getColor(R.color.iconColor));
        fragment.setLabel.setTextColor(fragment.getResources().getColor(R.color.iconColor));
        fragment.colorLabel.setTextColor(fragment.getResources().getColor(R.color.mainColor));
    }
}
