/*
 * Shows the adjust panel of the text editor's tool strip and highlights the set tab; the font
 * grid, shadow grid and color panel are hidden and their icons and labels return to the plain icon
 * color.
 */
package app.ratio;

import app.listeners.ImageTinter;

import android.view.View;

import com.talvatec.haircut.R;

public final class SetTabClickListener implements android.view.View.OnClickListener {
    public final TextEditorFragment fragment;

    public SetTabClickListener(TextEditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.fontRecycler.setVisibility(View.GONE);
        fragment.shadowRecycler.setVisibility(View.GONE);
        // Only this listener makes the adjust panel visible; the other three tab listeners set it
        // to GONE, so it stays as inflated until a tab is tapped.
        fragment.adjustPanel.setVisibility(View.VISIBLE);
        fragment.colorsPanel.setVisibility(View.GONE);
        ImageTinter.tint(fragment, R.color.iconColor, fragment.fontIcon);
        ImageTinter.tint(fragment, R.color.iconColor, fragment.shadowIcon);
        ImageTinter.tint(fragment, R.color.mainColor, fragment.setIcon);
        ImageTinter.tint(fragment, R.color.iconColor, fragment.colorIcon);
        fragment.fontLabel.setTextColor(fragment.getResources().getColor(R.color.iconColor));
        fragment.shadowLabel.setTextColor(fragment.getResources().getColor(R.color.iconColor));
        fragment.setLabel.setTextColor(fragment.getResources().getColor(R.color.mainColor));
        fragment.colorLabel.setTextColor(fragment.getResources().getColor(R.color.iconColor));

    }
}
