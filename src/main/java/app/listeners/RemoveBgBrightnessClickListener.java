/*
 * Brightness tool button of RemoveBgActivity. It runs the activity's shared panel routine in
 * order: hideSubPanels, resetAdjustments, its own panel, highlightShownTool, and finally
 * toolsPanel.
 */
package app.listeners;

import android.view.View;

import com.talvatec.haircut.activities.RemoveBgActivity;

public final class RemoveBgBrightnessClickListener implements View.OnClickListener {
    public final RemoveBgActivity activity;
    public RemoveBgBrightnessClickListener(RemoveBgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Other panels are hidden and adjustments reset first, so brightness is the only visible
        // panel the seek bar listener finds.
        activity.hideSubPanels();
        activity.resetAdjustments();
        activity.brightnessPanel.setVisibility(View.VISIBLE);
        // Called after the panel is made visible, so the highlight can reflect the panel that is
        // now showing.
        activity.highlightShownTool();
        // The tools panel is made visible only if it is not already.
        if (activity.toolsPanel.getVisibility() != View.VISIBLE) {
            activity.toolsPanel.setVisibility(View.VISIBLE);
        }
    }
}
