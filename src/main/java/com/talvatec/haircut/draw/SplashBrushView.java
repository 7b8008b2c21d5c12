package com.talvatec.haircut.draw;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import brush.BrushOverlay;

/**
 * A circle in the middle of the picture that shows the brush while a bar is moved, then hides:
 * a ring for the size, a disc at the brush's alpha for the opacity.
 */
public class SplashBrushView extends View {
    public boolean sizeMode = true;
    public final BrushOverlay shape = new BrushOverlay();
    public float radius;
    public final Runnable hide = new Runnable() {
        @Override
        public void run() {
            setVisibility(INVISIBLE);
        }
    };

    public SplashBrushView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setShapeRadiusRatio(float radius) {
        this.radius = radius;
        setVisibility(VISIBLE);
        removeCallbacks(hide);
        postDelayed(hide, 1000);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        shape.paint.setStyle(sizeMode ? Paint.Style.STROKE : Paint.Style.FILL);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, shape.paint);
    }
}
