/*
 * Opens and closes a panel and its backdrop together, flipping isOpen on each call and switching
 * the anchor's icon between two resources.
 */
package helpers;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

/**
 * Opens and closes Home's menu panel over a dimmed backdrop, and swaps the menu button's icon.
 */
public final class MenuController {
    public final Context context;
    public final View backdropView;
    public final View panel;
    public final int openIconRes;
    public final int closeIconRes;
    public final int colorRes;
    public boolean isOpen;
    public View anchorView;

    public MenuController(Context context, View backdropView, View panel, int openIconRes, int closeIconRes, int colorRes) {
        this.context = context;
        this.backdropView = backdropView;
        this.panel = panel;
        this.openIconRes = openIconRes;
        this.closeIconRes = closeIconRes;
        this.colorRes = colorRes;
    }

    public void toggle(View anchor) {
        // Keeps the last anchor passed in.
        anchorView = anchor;
        isOpen = !isOpen;
        int visibility = isOpen ? View.VISIBLE : View.GONE;
        backdropView.setVisibility(visibility);
        panel.setVisibility(visibility);
        // A non-ImageView anchor still toggles the panel but gets no icon change; the colour
        // filter is set again on each swap.
        if (anchor instanceof ImageView) {
            ImageView icon = (ImageView) anchor;
            icon.setImageResource(isOpen ? closeIconRes : openIconRes);
            icon.setColorFilter(context.getColor(colorRes));
        }
    }
}
