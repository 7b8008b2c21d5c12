/*
 * Click handler that makes saturationPanel the only adjustment panel on view in RemoveBgActivity.
 * It then calls the activity's highlightShownTool and opens the tools panel when that panel is
 * closed.
 */
package app.listeners;

import android.view.View;

import com.talvatec.haircut.activities.RemoveBgActivity;

/**
 * Shows the second tool panel of the remove-background screen.
 */
public final class RemoveBgSaturationClickListener implements View.OnClickListener {
    public final RemoveBgActivity activity;

    public RemoveBgSaturationClickListener(RemoveBgActivity removeBgActivity) {
        this.activity = removeBgActivity;
    }

    public void onClick(View view) {
        // Hiding every panel and resetting the tool buttons first leaves only the second panel
        // showing.
        activity.hideSubPanels();
        activity.resetAdjustments();
        activity.saturationPanel.setVisibility(View.VISIBLE);
        activity.highlightShownTool();
        // The tools panel is shown only when hidden, so a repeat click leaves it open rather than
        // toggling it, as the exposure and hue buttons do.
        if (activity.toolsPanel.getVisibility() != View.VISIBLE) {
            activity.toolsPanel.setVisibility(View.VISIBLE);
        }
    }
}
