package com.talvatec.haircut.activities;

import android.view.View;

import com.talvatec.haircut.draw.BlurView;

/**
 * Restores scale 1 and recomputes the brush the same way the size bar does.
 */
public final class FitClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        BlurView drawingView = BlurActivity.drawingView;

        drawingView.shapeScale = 1.0f;

        // At scale 1 this is progress plus 10: progress 30 gives 40.
        drawingView.brushSize = (BlurActivity.sizeSeekBar.getProgress() + 10) / BlurActivity.drawingView.shapeScale;
        BlurActivity.brushView.setShapeRadiusRatio((BlurActivity.sizeSeekBar.getProgress() + 10) / BlurActivity.drawingView.shapeScale);

        BlurActivity.drawingView.updateBrush();
        BlurActivity.drawingView.redraw();
    }
}
