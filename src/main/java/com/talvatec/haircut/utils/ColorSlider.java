/*
 * Draws twelve equal-width swatches and outlines the selected one; a touch maps its x position to
 * a swatch index and reports that colour. selected starts at 0, so getSelectedColor returns the
 * first colour until a touch. A listener may implement either interface, because
 * ColorSliderListener forwards the change callback to onColorSelected.
 */
package com.talvatec.haircut.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A row of colour swatches; touching or dragging along it picks one, which is outlined in the
 * selector colour and reported to the listener.
 */
public class ColorSlider extends View {
    public interface ColorChangeListener {
        void onColorChanged(int color);
    }

    // The colour-splash screen's form of the listener.
    public interface ColorSliderListener extends ColorChangeListener {
        void onColorSelected(int color);

        /**
         * With this default in place, implementing onColorSelected alone is enough, since the
         * slider calls only onColorChanged.
         */
        default void onColorChanged(int color) {
            onColorSelected(color);
        }
    }

    public final int[] colors = {0xFFE53935, 0xFFFF9800, 0xFFFFEB3B, 0xFF43A047, 0xFF00ACC1, 0xFF1E88E5,
            0xFF3949AB, 0xFF8E24AA, 0xFFD81B60, 0xFF6D4C41, 0xFF000000, 0xFF9E9E9E};
    public int selected;
    public int selectorColor = Color.WHITE;
    public ColorChangeListener listener;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ColorSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSelectorColor(int color) {
        selectorColor = color;
        invalidate();
    }

    public void setListener(ColorChangeListener listener) {
        this.listener = listener;
    }

    public int getSelectedColor() {
        return colors[selected];
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The width is a float, so a 600-pixel view gives twelve 50-pixel swatches with no gap
        // left at the right edge.
        float w = getWidth() / (float) colors.length;
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < colors.length; i++) {
            paint.setColor(colors[i]);
            canvas.drawRect(i * w, 0, (i + 1) * w, getHeight(), paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        paint.setColor(selectorColor);
        // Inset by 2, half the stroke width, so the 4-pixel outline lies entirely inside the
        // swatch.
        canvas.drawRect(selected * w + 2, 2, (selected + 1) * w - 2, getHeight() - 2, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Example: x = 130 on a 600-pixel view gives 130·12/600 = 2.6, so index 2; positions
        // beyond either end are clamped to 0 or 11.
        int index = Math.max(0, Math.min(colors.length - 1, (int) (event.getX() * colors.length / getWidth())));
        // A drag reports only when the swatch changes, while a new touch always reports, even on
        // the same swatch.
        if (index != selected || event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            selected = index;
            invalidate();
            if (listener != null) {
                listener.onColorChanged(colors[index]);
            }
        }
        return true;
    }
}
