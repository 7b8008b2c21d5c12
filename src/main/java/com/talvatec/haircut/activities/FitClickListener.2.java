package com.talvatec.haircut.activities;

import android.view.View;

public final class FitClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        float scale = 1.0F;
        SplashActivity.drawingView.scale = scale;
        SplashActivity.drawingView.radius = (float) (SplashActivity.sizeSeekBar.getProgress() + 10) / SplashActivity.drawingView.scale;
        SplashActivity.drawingView.resetPosition();
        SplashActivity.drawingView.refreshView();
    }
}
