/*
 * Shows resultBitmap, a grey mutable copy of SplashActivity.sourceBitmap, through a matrix that
 * fits it centred and carries pan and pinch zoom. Painting maps touches into bitmap coordinates
 * and strokes a path whose shader is displayBitmap, so each stroke reveals those pixels in place.
 * init must run before any touch. In mode 0, each move rebuilds the picture from the snapshot
 * taken at finger-down plus the whole path, so the opacity stays even where the path crosses
 * itself.
 */
package com.talvatec.haircut.draw;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.talvatec.haircut.activities.SplashActivity;

/**
 * The colour-splash picture: the grey photo fitted to the view. In mode 0 a finger paints
 * displayBitmap (colour, grey or tinted) into it with a round brush of the given radius and
 * opacity; in mode 1 it pans and pinch-zooms the picture.
 */
public class SplashView extends View {
    /**
     * The image strokes take their colour from; init keeps it, and replaces it with the colour
     * photo only when it is null.
     */
    public Bitmap displayBitmap;
    public Bitmap resultBitmap;
    public final Matrix matrix = new Matrix();
    public final float[] matrixValues = new float[9];
    /**
     * Brush radius in screen pixels at the fitted size.
     */
    public float radius = 30f;
    /**
     * Alpha from 0 to 255, applied to the stroke paint by updateBrush.
     */
    public int opacity = 255;
    public int mode;
    /**
     * Zoom on top of fitScale; init sets it back to 1.
     */
    public float scale = 1f;
    // Screen pixels per bitmap pixel when the picture fits the view.
    public float fitScale = 1f;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float lastX, lastY, lastDistance;
    /**
     * The picture as it was at finger-down; every move redraws from it.
     */
    public Bitmap strokeStart;
    public final Path stroke = new Path();

    public SplashView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    public void init() {
        // The desaturated photo is copied as mutable because strokes draw into it; any earlier
        // strokes are lost.
        resultBitmap = SplashActivity.desaturate(SplashActivity.sourceBitmap).copy(Bitmap.Config.ARGB_8888, true);
        if (displayBitmap == null) {
            displayBitmap = SplashActivity.sourceBitmap;
        }
        // Reset before resetPosition, so the picture comes back fitted with no zoom.
        scale = 1f;
        resetPosition();
        applyBitmap();
        refreshView();
    }

    public void applyBitmap() {
        paint.setShader(new BitmapShader(displayBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
    }

    public void updateBrush() {
        // The width is the diameter in bitmap pixels: radius 30 with fitScale 0.5 gives a
        // 120-pixel stroke, which is 60 screen pixels at the fit.
        paint.setStrokeWidth(2 * radius / fitScale);
        // The paint's alpha scales the shader's colours, so a lower opacity blends the revealed
        // pixels over the grey ones.
        paint.setAlpha(opacity);
    }

    public void resetPosition() {
        // Leaves the matrix alone before layout, but the brush width is still set from the current
        // fitScale.
        if (resultBitmap != null && getWidth() > 0) {
            // Example: a 1200×900 bitmap in a 600×600 view gives min(0.5, 0.667) = 0.5, so the
            // picture is 600×450 with 75 pixels above and below.
            fitScale = Math.min(getWidth() / (float) resultBitmap.getWidth(), getHeight() / (float) resultBitmap.getHeight());
            matrix.setScale(fitScale * scale, fitScale * scale);
            matrix.postTranslate((getWidth() - resultBitmap.getWidth() * fitScale * scale) / 2,
                    (getHeight() - resultBitmap.getHeight() * fitScale * scale) / 2);
        }
        updateBrush();
    }

    public void refreshView() {
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Refits at the current scale, dropping any pan.
        resetPosition();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (resultBitmap != null) {
            canvas.drawBitmap(resultBitmap, matrix, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (mode == 0) {
            // The offset bar starts at 50, which paints right under the finger.
            float[] p = {event.getX(), event.getY() - (SplashActivity.offsetSeekBar.getProgress() - 50)};
            Matrix inverse = new Matrix();
            // Maps the point into bitmap pixels with the inverse of the current fit, pan and zoom.
            matrix.invert(inverse);
            inverse.mapPoints(p);
            // A stroke is drawn whole, once, over the picture as it was when the finger went down.
            if (action == MotionEvent.ACTION_DOWN) {
                // An immutable snapshot of the whole picture, taken once per stroke.
                strokeStart = resultBitmap.copy(Bitmap.Config.ARGB_8888, false);
                stroke.reset();
                stroke.moveTo(p[0], p[1]);
            }
            // Every event, including UP, extends the path to the latest point.
            stroke.lineTo(p[0], p[1]);
            Canvas canvas = new Canvas(resultBitmap);
            // Clears to transparent first, so transparent pixels in strokeStart do not keep paint
            // from the previous pass.
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            canvas.drawBitmap(strokeStart, 0, 0, null);
            canvas.drawPath(stroke, paint);
        } else {
            // DOWN resets lastDistance so that one finger pans; after a pinch the gap stays above
            // zero, and panning waits for the next DOWN.
            if (action == MotionEvent.ACTION_DOWN) {
                lastDistance = 0;
            } else if (event.getPointerCount() > 1) {
                float d = (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
                if (action == MotionEvent.ACTION_MOVE && lastDistance > 0) {
                    // Zooms about the midpoint by the ratio of gaps (300 to 240 gives 0.8), and
                    // scale is kept in step so that resetPosition refits at that zoom.
                    matrix.postScale(d / lastDistance, d / lastDistance,
                            (event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                    scale *= d / lastDistance;
                }
                lastDistance = d;
            } else if (action == MotionEvent.ACTION_MOVE && lastDistance == 0) {
                matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
            }
            lastX = event.getX();
            lastY = event.getY();
        }
        invalidate();
        return true;
    }
}
