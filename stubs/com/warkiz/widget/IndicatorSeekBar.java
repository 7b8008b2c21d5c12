// Stand-in for the IndicatorSeekBar widget: a plain SeekBar that reports its progress as a float.
package com.warkiz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class IndicatorSeekBar extends SeekBar {
    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Whole steps only; the library can report fractional progress.
     */
    public float getProgressFloat() {
        return getProgress();
    }
}
