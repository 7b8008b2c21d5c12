/*
 * Base for anything placed over the photo: a Drawable kept at its intrinsic size at the origin,
 * plus a Matrix that carries it into view coordinates for hit tests (getBound) and drawing.
 */
package app.stickers;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * A picture placed on the photo; matrix puts it where the user moved it.
 */
public class Sticker {
    public boolean visible = true;
    public final Drawable drawable;
    public final Matrix matrix = new Matrix();

    public Sticker(Drawable drawable) {
        this.drawable = drawable;
        // Bounds start at 0,0, so all placement lives in matrix; for example, a 200x100 drawable
        // with a translate of (50, 30) has bound (50, 30, 250, 130).
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
    }

    // 0 (clear) to 255 (opaque).
    public void setAlpha(int alpha) {
        drawable.setAlpha(alpha);
    }

    /**
     * Returns a new RectF on each call; mapRect gives the axis-aligned box around the transformed
     * rectangle.
     */
    public RectF getBound() {
        RectF bound = new RectF(drawable.getBounds());
        matrix.mapRect(bound);
        return bound;
    }

    public void draw(Canvas canvas) {
        // save and restore keep the sticker's matrix from reaching whatever is drawn after it.
        canvas.save();
        canvas.concat(matrix);
        drawable.draw(canvas);
        canvas.restore();
    }
}
