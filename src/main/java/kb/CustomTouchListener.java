/*
 * Pans the touched view by the finger's raw movement and scales it by the ratio of the two-finger
 * spans, keeping the last point and span between events.
 */
package kb;

import android.view.MotionEvent;
import android.view.View;

/**
 * Moves the touched view with one finger and zooms it with two.
 */
public class CustomTouchListener implements View.OnTouchListener {
    public boolean zoom = true;
    /**
     * NaN means there is no reference point yet, so the next move only records one.
     */
    public float lastX = Float.NaN;
    public float lastY;
    public float lastSpan;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                lastSpan = span(event);
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                lastSpan = 0;
                // Resetting makes the pan restart from the remaining finger instead of jumping.
                lastX = Float.NaN;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1) {
                    float span = span(event);
                    // A span of 0 means there is no earlier span to compare, so scaling skips this
                    // event. Going from 200 to 220 multiplies both scales by 1.1.
                    if (zoom && lastSpan > 0) {
                        view.setScaleX(view.getScaleX() * span / lastSpan);
                        view.setScaleY(view.getScaleY() * span / lastSpan);
                    }
                    lastSpan = span;
                    return true;
                }
                if (!Float.isNaN(lastX)) {
                    // Raw screen coordinates are used because the view moves under the finger,
                    // which would shift view-relative ones.
                    view.setTranslationX(view.getTranslationX() + event.getRawX() - lastX);
                    view.setTranslationY(view.getTranslationY() + event.getRawY() - lastY);
                }
                // fall through: remember where the finger is
            case MotionEvent.ACTION_DOWN:
                lastX = event.getRawX();
                lastY = event.getRawY();
                return true;
            default:
                return true;
        }
    }

    public static float span(MotionEvent event) {
        // Only the first two pointers are measured.
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }
}
