/*
 * Brush preview for the blur screen. Each call to setShapeRadiusRatio shows a centred circle and
 * restarts a one-second timer that hides it again. sizeMode chooses an outline or a filled disc,
 * both drawn with the overlay's paint.
 */
package com.talvatec.haircut.draw;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import brush.BrushOverlay;

/**
 * A circle in the middle of the picture that shows the brush while a bar is moved, then hides:
 * a ring for the size, a disc at the overlay's alpha for the blur.
 */
public class BlurBrushView extends View {
    /**
     * True draws a ring, false a disc; with either, a radius value of 40 gives a circle 40 pixels
     * across.
     */
    public boolean sizeMode = true;
    public final BrushOverlay overlay = new BrushOverlay();
    public float radius;
    public final Runnable hide = new Runnable() {
        @Override
        public void run() {
            setVisibility(INVISIBLE);
        }
    };

    public BlurBrushView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setShapeRadiusRatio(float radius) {
        this.radius = radius;
        setVisibility(VISIBLE);
        // Removing the pending hide first means that, during a drag, the circle stays visible
        // until a second after the last change.
        removeCallbacks(hide);
        postDelayed(hide, 1000);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The style is set on every draw because the paint belongs to the overlay.
        overlay.paint.setStyle(sizeMode ? Paint.Style.STROKE : Paint.Style.FILL);
        // The size is the stroke's width.
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius / 2, overlay.paint);
    }
}
