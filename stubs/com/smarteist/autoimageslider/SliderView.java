// Stand-in for the auto image slider: shows the adapter's current page; each run() moves to the next page and posts itself again after scrollTimeInMillis.
package com.smarteist.autoimageslider;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;

public class SliderView extends FrameLayout implements Runnable {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public long scrollTimeInMillis = 3000;
    private SliderViewAdapter<?> adapter;
    private int page;

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSliderAdapter(SliderViewAdapter<?> adapter) {
        this.adapter = adapter;
        page = 0;
        show(adapter);
    }

    /**
     * Ignored here, while the library's SliderView changes its page indicator animation.
     */
    public void setIndicatorAnimation(IndicatorAnimationType type) {
    }

    /**
     * Ignored here, while the library applies this transform when pages change.
     */
    public void setSliderTransformAnimation(SliderAnimations animation) {
    }

    @Override
    public void run() {
        if (adapter != null && adapter.getCount() > 0) {
            page = (page + 1) % adapter.getCount();
            show(adapter);
        }
        handler.postDelayed(this, scrollTimeInMillis);
    }

    private <VH extends SliderViewAdapter.ViewHolder> void show(SliderViewAdapter<VH> pages) {
        removeAllViews();
        if (page >= pages.getCount()) {
            return;
        }
        VH holder = pages.onCreateViewHolder(this);
        if (holder != null) {
            pages.onBindViewHolder(holder, page);
            addView(holder.itemView);
        }
    }
}
