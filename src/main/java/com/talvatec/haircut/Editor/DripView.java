/*
 * ImageView layer that lets a touch through where it is transparent. On each ACTION_DOWN it
 * renders itself into a one-pixel bitmap at the touch point. If that pixel is clear it refuses the
 * gesture, so the parent offers it to the view beneath.
 */
package com.talvatec.haircut.Editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * One layer of the drip picture (background, style or person) that the user can move and zoom.
 * A touch on a transparent pixel goes on to the layer below.
 */
public class DripView extends ImageView {
    public DripView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTouchListenerCustom(OnTouchListener listener) {
        setOnTouchListener(listener);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            Bitmap pixel = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(pixel);
            // Shifting the canvas by the touch point puts that point on the bitmap's only pixel;
            // for example, a touch at (120, 45) samples the view's pixel at (120, 45).
            canvas.translate(-event.getX(), -event.getY());
            draw(canvas);
            if (Color.alpha(pixel.getPixel(0, 0)) == 0) {
                // Refusing the down means this view gets none of the rest of that gesture.
                return false;
            }
        }
        return super.dispatchTouchEvent(event);
    }
}
