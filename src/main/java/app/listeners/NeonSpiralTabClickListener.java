/*
 * Click handler for NeonActivity's spiral tab. It switches the shared styleAdapter to spiralNames
 * and repaints all four tab icons and labels. Because it writes every tab's colour, whichever
 * sibling listener ran last decides which tab looks selected. Adding a tab means changing every
 * listener.
 */
package app.listeners;

import android.view.View;

import com.talvatec.haircut.R;
import com.talvatec.haircut.activities.NeonActivity;

/**
 * One of sibling tab listeners that each highlight only their own tab, so color changes must be
 * mirrored across them.
 */
public final class NeonSpiralTabClickListener implements View.OnClickListener {

    public final NeonActivity activity;

    public NeonSpiralTabClickListener(NeonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Tab one: show its items, tint its icon and label mainColor, the others iconColor, and
        // show items over the extra panel.
        activity.styleAdapter.setItems(activity.spiralNames);
        // Resources.getColor(int) is resolved without a theme, so the tint does not follow theme
        // attributes.
        activity.spiralIcon.setColorFilter(activity.getResources().getColor(R.color.mainColor));
        activity.shapeIcon.setColorFilter(activity.getResources().getColor(R.color.iconColor));
        activity.wingsIcon.setColorFilter(activity.getResources().getColor(R.color.iconColor));
        activity.backgroundIcon.setColorFilter(activity.getResources().getColor(R.color.iconColor));

        activity.spiralLabel.setTextColor(activity.getResources().getColor(R.color.mainColor));
        activity.shapeLabel.setTextColor(activity.getResources().getColor(R.color.iconColor));
        activity.wingsLabel.setTextColor(activity.getResources().getColor(R.color.iconColor));
        // The background label and icon are always set to iconColor by this listener.
        activity.backgroundLabel.setTextColor(activity.getResources().getColor(R.color.iconColor));
        // itemsLayout and extraLayout are switched as a pair, so this tab always leaves the extra
        // panel hidden, whatever was open before.
        activity.itemsLayout.setVisibility(View.VISIBLE);
        activity.extraLayout.setVisibility(View.GONE);
    }
}
