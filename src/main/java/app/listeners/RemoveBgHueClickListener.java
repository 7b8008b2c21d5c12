/*
 * Click handler for the hue button of RemoveBgActivity. It makes huePanel the one adjustment panel
 * on view, calls the activity's highlightShownTool, and opens the tools panel if it is closed.
 */
package app.listeners;

import android.view.View;

import com.talvatec.haircut.activities.RemoveBgActivity;

public final class RemoveBgHueClickListener implements View.OnClickListener {
    public final RemoveBgActivity activity;

    public RemoveBgHueClickListener(RemoveBgActivity removeBgActivity) {
        this.activity = removeBgActivity;
    }

    public void onClick(View view) {
        // Hiding every panel and resetting the tool buttons first leaves only the fourth panel
        // showing.
        activity.hideSubPanels();
        activity.resetAdjustments();
        activity.huePanel.setVisibility(View.VISIBLE);
        activity.highlightShownTool();
        // The tools panel is shown only when hidden, so a repeat click leaves it open rather than
        // toggling it.
        if (activity.toolsPanel.getVisibility() != View.VISIBLE) {
            activity.toolsPanel.setVisibility(View.VISIBLE);
        }
    }
}
