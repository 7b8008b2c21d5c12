/*
 * Draws resultBitmap, a mutable copy of BlurActivity.sourceBitmap, through drawMatrix, which fits
 * it centred in the view and carries pan and pinch zoom. Painting maps each touch back into bitmap
 * coordinates and draws a round line whose shader is baseBitmap, so a stroke copies those pixels
 * at the same position. reset must run before the first touch, because painting draws into
 * resultBitmap. redraw recomputes the fit and the static strokeScale, which converts the brush
 * size into bitmap pixels.
 */
package com.talvatec.haircut.draw;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.talvatec.haircut.activities.BlurActivity;

/**
 * The blur picture: the photo fitted to the view. In mode 0 a finger paints baseBitmap (the
 * blurred photo, or the original for the eraser) into it with a round brush; in mode 1 it pans
 * and pinch-zooms the picture.
 */
public class BlurView extends View {
    // Bitmap pixels per screen pixel when the picture fits the view.
    public static float strokeScale = 1f;
    public int blurRadius = 10;
    public Bitmap baseBitmap;
    public Bitmap resultBitmap;
    public final Matrix drawMatrix = new Matrix();
    public final float[] matrixValues = new float[9];
    /**
     * Zoom on top of the fit; each pinch step multiplies it, and redraw reapplies it.
     */
    public float shapeScale = 1f;
    /**
     * Brush width in screen pixels at the fitted size; updateBrush converts it into bitmap pixels.
     */
    public float brushSize = 40f;
    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 0 paints; any other value pans and zooms.
     */
    public int mode;
    /**
     * The last touch point, in bitmap coordinates while painting and in screen coordinates while
     * moving; lastDistance is the previous finger gap, 0 when no pinch is under way.
     */
    public float lastX, lastY, lastDistance;

    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
    }

    public void applyBaseBitmap() {
        // The shader works in bitmap coordinates, so a stroke at (x, y) takes baseBitmap's pixel
        // at (x, y); baseBitmap needs resultBitmap's size for the two to line up.
        strokePaint.setShader(new BitmapShader(baseBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
    }

    // Drops every stroke: the picture is the photo again.
    public void reset() {
        // A fresh mutable copy each time, so all earlier strokes are gone; it must be mutable
        // because painting draws into it.
        resultBitmap = BlurActivity.sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
        if (baseBitmap == null) {
            // An existing base is kept, so a base already chosen, such as the original for the
            // eraser, survives a reset.
            baseBitmap = BlurActivity.blurredBitmap;
        }
        applyBaseBitmap();
        invalidate();
    }

    public void updateBrush() {
        // Example: brushSize 40 with a 1000-pixel bitmap fitted into 500 screen pixels gives
        // strokeScale 2 and an 80-pixel stroke, which looks 40 pixels wide at the fit.
        strokePaint.setStrokeWidth(brushSize * strokeScale);
    }

    // Fits the picture to the view at the zoom shapeScale.
    public void redraw() {
        // Skipped before layout or when there is no picture; the brush width is still updated,
        // using the existing strokeScale.
        if (resultBitmap != null && getWidth() > 0) {
            // Example: a 1000×2000 bitmap in a 500×800 view gives min(0.5, 0.4) = 0.4, so
            // strokeScale is 2.5 and the picture is 400×800, centred with 50 pixels on each side.
            float fit = Math.min(getWidth() / (float) resultBitmap.getWidth(), getHeight() / (float) resultBitmap.getHeight());
            strokeScale = 1 / fit;
            // setScale replaces the matrix, so any pan is dropped while the zoom is kept through
            // shapeScale.
            drawMatrix.setScale(fit * shapeScale, fit * shapeScale);
            drawMatrix.postTranslate((getWidth() - resultBitmap.getWidth() * fit * shapeScale) / 2,
                    (getHeight() - resultBitmap.getHeight() * fit * shapeScale) / 2);
        }
        updateBrush();
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        redraw();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (resultBitmap != null) {
            canvas.drawBitmap(resultBitmap, drawMatrix, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (mode == 0) {
            // The offset bar starts at 50, which paints right under the finger.
            float[] p = {event.getX(), event.getY() - (BlurActivity.offsetSeekBar.getProgress() - 50)};
            Matrix inverse = new Matrix();
            // Inverting the current matrix turns the screen point into bitmap pixels at any zoom
            // or pan.
            drawMatrix.invert(inverse);
            inverse.mapPoints(p);
            // A new stroke starts at the touch point, so its first segment is a dot and not a line
            // from the previous stroke's end.
            if (action == MotionEvent.ACTION_DOWN) {
                lastX = p[0];
                lastY = p[1];
            }
            // Each event draws one segment straight into resultBitmap; round caps and joins hide
            // the seams between segments, and extra pointers are ignored.
            new Canvas(resultBitmap).drawLine(lastX, lastY, p[0], p[1], strokePaint);
            lastX = p[0];
            lastY = p[1];
        } else {
            // DOWN clears lastDistance so that one finger pans; a pinch sets it above zero, and
            // panning then stays off until the next DOWN.
            if (action == MotionEvent.ACTION_DOWN) {
                lastDistance = 0;
            } else if (event.getPointerCount() > 1) {
                float d = (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
                if (action == MotionEvent.ACTION_MOVE && lastDistance > 0) {
                    // Scales about the fingers' midpoint by the ratio of gaps; for example, a gap
                    // going from 200 to 250 zooms by 1.25.
                    drawMatrix.postScale(d / lastDistance, d / lastDistance,
                            (event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                    shapeScale *= d / lastDistance;
                }
                lastDistance = d;
            } else if (action == MotionEvent.ACTION_MOVE && lastDistance == 0) {
                drawMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
            }
            lastX = event.getX();
            lastY = event.getY();
        }
        invalidate();
        return true;
    }
}
