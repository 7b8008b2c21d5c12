/*
 * Shows the shadow grid of the text editor's tool strip and highlights the shadow tab; the font
 * grid, adjust panel and color panel are hidden and the other three tabs' icons and labels go back
 * to the plain icon color.
 */
package app.ratio;

import app.listeners.ImageTinter;

import android.view.View;

import com.talvatec.haircut.R;

/**
 * Shadow tab: shows only the shadow grid, which ShadowAdapter fills from
 * TextStickerData.getShadowList.
 */
public final class ShadowTabClickListener implements android.view.View.OnClickListener {
    public final TextEditorFragment fragment;

    public ShadowTabClickListener(TextEditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // GONE rather than INVISIBLE frees the hidden panels' layout space, so the visible one is
        // laid out as if it were alone.
        fragment.fontRecycler.setVisibility(View.GONE);
        fragment.shadowRecycler.setVisibility(View.VISIBLE);
        fragment.adjustPanel.setVisibility(View.GONE);
        fragment.colorsPanel.setVisibility(View.GONE);
        ImageTinter.tint(fragment, R.color.iconColor, fragment.fontIcon);
        ImageTinter.tint(fragment, R.color.mainColor, fragment.shadowIcon);
        ImageTinter.tint(fragment, R.color.iconColor, fragment.setIcon);
        ImageTinter.tint(fragment, R.color.iconColor, fragment.colorIcon);
        fragment.fontLabel.setTextColor(fragment.getResources().getColor(R.color.iconColor));
        fragment.shadowLabel.setTextColor(fragment.getResources().getColor(R.color.mainColor));
        fragment.setLabel.setTextColor(fragment.getResources().getColor(R.color.iconColor));
        fragment.colorLabel.setTextColor(fragment.getResources().getColor(R.color.iconColor));
    }
}
