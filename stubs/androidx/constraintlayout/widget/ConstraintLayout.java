// Stands in for androidx ConstraintLayout: a FrameLayout that shows its children; its layout params (R8 name a_2) take layout_gravity, which ConstraintSet sets.
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ConstraintLayout extends FrameLayout {
    public ConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public a_2 generateLayoutParams(AttributeSet attrs) {
        return new a_2(getContext(), attrs);
    }

    public static class a_2 extends FrameLayout.LayoutParams {
        a_2(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        a_2(int width, int height) {
            super(width, height);
        }
    }

    public static class LayoutParams extends a_2 {
        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }
}
