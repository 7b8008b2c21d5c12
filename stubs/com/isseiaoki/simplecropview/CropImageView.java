// Stand-in for SimpleCropView's CropImageView: shows the bitmap with a centred crop frame of the chosen ratio, rotates it and returns the cropped part.
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CropImageView extends ImageView {
    public enum CropMode {
        SQUARE(1, 1), RATIO_3_4(3, 4), RATIO_4_3(4, 3), RATIO_9_16(9, 16), RATIO_16_9(16, 9), FIT_IMAGE(0, 0), FREE(0, 0);

        final int w;
        final int h;

        CropMode(int w, int h) {
            this.w = w;
            this.h = h;
        }
    }

    private final Paint frame = new Paint();
    private Bitmap bitmap;
    private CropMode mode = CropMode.FREE;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        frame.setStyle(Paint.Style.STROKE);
        frame.setStrokeWidth(4);
        frame.setColor(Color.WHITE);
    }

    public void setCropMode(CropMode mode) {
        this.mode = mode;
        invalidate();
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        super.setImageBitmap(bitmap);
    }

    // Turns the image clockwise by quarterTurns * 90 degrees.
    public void rotateImage(int quarterTurns) {
        if (bitmap == null) {
            return;
        }
        Matrix turn = new Matrix();
        turn.postRotate(90f * quarterTurns);
        setImageBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), turn, true));
    }

    public Bitmap getCroppedBitmap() {
        if (bitmap == null) {
            return null;
        }
        Rect r = cropRect();
        // The frame cannot be moved or resized by touch, so this always crops the centred frame;
        // the library crops wherever the user left the frame.
        return Bitmap.createBitmap(bitmap, r.left, r.top, r.width(), r.height());
    }

    private Rect cropRect() {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // FIT_IMAGE and FREE both take the whole bitmap here; in the library FREE lets the user
        // drag the frame to any shape.
        if (mode.w == 0) {
            return new Rect(0, 0, w, h);
        }
        int cw = w;
        int ch = w * mode.h / mode.w;
        if (ch > h) {
            ch = h;
            cw = h * mode.w / mode.h;
        }
        cw = Math.max(1, cw);
        ch = Math.max(1, ch);
        int left = (w - cw) / 2;
        int top = (h - ch) / 2;
        return new Rect(left, top, left + cw, top + ch);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap != null) {
            RectF r = new RectF(cropRect());
            getImageMatrix().mapRect(r);
            r.offset(getPaddingLeft(), getPaddingTop());
            canvas.drawRect(r, frame);
        }
    }
}
