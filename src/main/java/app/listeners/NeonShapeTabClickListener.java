/*
 * Click handler for NeonActivity's shape tab. It switches the shared styleAdapter to shapeNames,
 * repaints all four tab icons and labels, and shows the item list. Because it writes every tab's
 * colour, whichever sibling listener ran last decides which tab looks selected. Adding a tab means
 * changing every listener.
 */
package app.listeners;

import android.view.View;

import com.talvatec.haircut.R;
import com.talvatec.haircut.activities.NeonActivity;

/**
 * One of sibling tab listeners that each highlight only their own tab, so color changes must be
 * mirrored across them.
 */
public final class NeonShapeTabClickListener implements View.OnClickListener {

    public final NeonActivity activity;

    public NeonShapeTabClickListener(NeonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Tab two: show its items, tint its icon and label mainColor, the others iconColor, and
        // show items over the extra panel.
        this.activity.styleAdapter.setItems(this.activity.shapeNames);
        // Resources.getColor(int) is resolved without a theme, so the tint does not follow theme
        // attributes.
        this.activity.spiralIcon.setColorFilter(this.activity.getResources().getColor(R.color.iconColor));
        this.activity.shapeIcon.setColorFilter(this.activity.getResources().getColor(R.color.mainColor));
        this.activity.wingsIcon.setColorFilter(this.activity.getResources().getColor(R.color.iconColor));
        // The fourth pair, background, is always set to iconColor by this listener.
        this.activity.backgroundIcon.setColorFilter(this.activity.getResources().getColor(R.color.iconColor));
        this.activity.spiralLabel.setTextColor(this.activity.getResources().getColor(R.color.iconColor));
        this.activity.shapeLabel.setTextColor(this.activity.getResources().getColor(R.color.mainColor));
        this.activity.wingsLabel.setTextColor(this.activity.getResources().getColor(R.color.iconColor));
        this.activity.backgroundLabel.setTextColor(this.activity.getResources().getColor(R.color.iconColor));
        // itemsLayout and extraLayout are switched as a pair, so this tab always leaves the extra
        // panel hidden, whatever was open before.
        this.activity.itemsLayout.setVisibility(View.VISIBLE);
        this.activity.extraLayout.setVisibility(View.GONE);
    }
}
