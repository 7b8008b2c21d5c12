/*
 * Contrast tool button of RemoveBgActivity. It uses the same order as the brightness button: hide
 * the panels, reset the adjustments, show contrastPanel, highlight, then make sure toolsPanel is
 * visible.
 */
package app.listeners;

import android.view.View;

import com.talvatec.haircut.activities.RemoveBgActivity;

public final class RemoveBgContrastClickListener implements View.OnClickListener {
    public final RemoveBgActivity activity;

    public RemoveBgContrastClickListener(RemoveBgActivity removeBgActivity) {
        this.activity = removeBgActivity;
    }

    public void onClick(View view) {
        // Hiding every panel and resetting the tool buttons first leaves only the first panel
        // showing.
        activity.hideSubPanels();
        activity.resetAdjustments();
        activity.contrastPanel.setVisibility(View.VISIBLE);
        // Called after contrastPanel becomes visible, so the highlight can reflect the panel that
        // is now showing.
        activity.highlightShownTool();
        // The tools panel is set visible only if it is not already visible.
        if (activity.toolsPanel.getVisibility() != View.VISIBLE) {
            activity.toolsPanel.setVisibility(View.VISIBLE);
        }
    }
}
