package app.listeners;

import android.annotation.SuppressLint;
import android.view.View;

import com.talvatec.haircut.activities.RemoveBgActivity;

public final class RemoveBgHueClickListener implements View.OnClickListener {
    public final RemoveBgActivity activity;

    public RemoveBgHueClickListener(RemoveBgActivity removeBgActivity) {
        this.activity = removeBgActivity;
    }

    /**
     * The literal 0 is View.VISIBLE, which is why the WrongConstant lint check is suppressed.
     */
    @SuppressLint({"WrongConstant"})
    public void onClick(View view) {
        RemoveBgActivity removeBgActivity = this.activity;
        // Hiding every panel and resetting the tool buttons first leaves only the fourth panel
        // showing.
        removeBgActivity.hideSubPanels();
        removeBgActivity.resetAdjustments();
        removeBgActivity.huePanel.setVisibility(0);
        removeBgActivity.updateUndoState();
        if (removeBgActivity.toolsPanel.getVisibility() != 0) {
            removeBgActivity.toolsPanel.setVisibility(0);
        }
    }
}
