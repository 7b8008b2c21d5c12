package app.listeners;

import android.annotation.SuppressLint;
import android.view.View;

import com.talvatec.haircut.activities.RemoveBgActivity;

public final class RemoveBgContrastClickListener implements View.OnClickListener {
    public final RemoveBgActivity activity;

    public RemoveBgContrastClickListener(RemoveBgActivity removeBgActivity) {
        this.activity = removeBgActivity;
    }

    /**
     * The literal 0 is View.VISIBLE, which is why the WrongConstant lint check is suppressed.
     */
    @SuppressLint({"WrongConstant"})
    public void onClick(View view) {
        RemoveBgActivity removeBgActivity = this.activity;
        // Hiding every panel and resetting the tool buttons first leaves only the first panel
        // showing.
        removeBgActivity.hideSubPanels();
        removeBgActivity.resetAdjustments();
        removeBgActivity.contrastPanel.setVisibility(0);
        removeBgActivity.updateUndoState();
        if (removeBgActivity.toolsPanel.getVisibility() != 0) {
            removeBgActivity.toolsPanel.setVisibility(0);
        }
    }
}
