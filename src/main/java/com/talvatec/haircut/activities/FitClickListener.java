/*
 * Resets zoom on whichever editing screen hosts the tapped view, found by unwrapping
 * ContextWrapper layers until an Activity appears. A SplashActivity host resets its own drawing
 * view; any other host is treated as the blur screen through BlurActivity's static fields.
 */
package com.talvatec.haircut.activities;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

/**
 * Restores scale 1 and recomputes the brush the same way the size bar does, on the colour-splash
 * or the blur screen, whichever the tapped view is on.
 */
public final class FitClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        Context context = v.getContext();
        // Stops at the first Activity or at a context that wraps nothing further.
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof SplashActivity) {
            SplashActivity.drawingView.scale = 1.0F;
            // The same +10 offset as the size bar; for example, progress 20 gives radius 30 at
            // scale 1.
            SplashActivity.drawingView.radius = (float) (SplashActivity.sizeSeekBar.getProgress() + 10) / SplashActivity.drawingView.scale;
            SplashActivity.drawingView.resetPosition();
            SplashActivity.drawingView.refreshView();
            return;
        }
        // Uses BlurActivity's statics, so it depends on that screen's onCreate having set them.
        BlurActivity.drawingView.shapeScale = 1.0f;

        // With shapeScale just set to 1, this is progress + 10; for example, progress 15 gives 25.
        BlurActivity.drawingView.brushSize = (BlurActivity.sizeSeekBar.getProgress() + 10) / BlurActivity.drawingView.shapeScale;
        BlurActivity.brushView.setShapeRadiusRatio((BlurActivity.sizeSeekBar.getProgress() + 10) / BlurActivity.drawingView.shapeScale);

        BlurActivity.drawingView.updateBrush();
        BlurActivity.drawingView.redraw();
    }
}
