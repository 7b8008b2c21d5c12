package com.talvatec.haircut.Editor;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * One layer of the drip picture (background, style or person) that the user can move and zoom.
 */
public class DripView extends ImageView {
    public DripView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTouchListenerCustom(OnTouchListener listener) {
        setOnTouchListener(listener);
    }
}
