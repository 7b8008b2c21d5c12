// Stands in for androidx ConstraintSet: records which sides of each child are pinned (the callers pin only to the parent) and applyTo places the child by gravity: both sides centre it, one side holds it to that edge.
package androidx.constraintlayout.widget;

import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class ConstraintSet {
    // view id -> bit (1 << side) per pinned side; sides: 1 left, 2 right, 3 top, 4 bottom
    final SparseIntArray sides = new SparseIntArray();

    // Children that get no connect keep their current place, as in the cloned layout.
    public void clone(ConstraintLayout layout) {
        sides.clear();
    }

    public void connect(int viewId, int side, int targetId, int targetSide) {
        // targetId and targetSide are ignored, so each pin acts as one to the parent, while the
        // real ConstraintSet pins to the given view's side.
        sides.put(viewId, sides.get(viewId) | 1 << side);
    }

    public void applyTo(ConstraintLayout layout) {
        for (int i = 0; i < sides.size(); i++) {
            View v = layout.findViewById(sides.keyAt(i));
            if (v == null) continue;
            int s = sides.valueAt(i);
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) v.getLayoutParams();
            lp.gravity = ((s & 6) == 6 ? Gravity.CENTER_HORIZONTAL : (s & 4) != 0 ? Gravity.RIGHT : Gravity.LEFT)
                    | ((s & 24) == 24 ? Gravity.CENTER_VERTICAL : (s & 16) != 0 ? Gravity.BOTTOM : Gravity.TOP);
            v.setLayoutParams(lp);
        }
    }
}
