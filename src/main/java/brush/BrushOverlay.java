/*
 * Holds one anti-aliased white paint with a 3 px stroke; callers vary its alpha.
 */
package brush;

import android.graphics.Color;
import android.graphics.Paint;

/**
 * The brush preview's paint; its alpha shows the setting being changed.
 */
public class BrushOverlay {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BrushOverlay() {
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(3);
    }
}
