// Stands in for androidx ViewPager: shows the adapter's current page (instantiateItem) and turns pages by setCurrentItem or a sideways swipe.
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class ViewPager extends FrameLayout {
    PagerAdapter adapter;
    Object page;
    int current;
    float downX;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PagerAdapter a) {
        drop();
        adapter = a;
        current = 0;
        // Only the current page is instantiated, where the real ViewPager also keeps one neighbour
        // on each side by default; a null adapter fails here, while the real one accepts it.
        if (a.getCount() > 0) page = a.instantiateItem(this, 0);
    }

    public void setCurrentItem(int item) {
        if (adapter == null || adapter.getCount() == 0) return;
        item = Math.max(0, Math.min(item, adapter.getCount() - 1));
        if (item == current && page != null) return;
        drop();
        current = item;
        page = adapter.instantiateItem(this, item);
    }

    public int getCurrentItem() {
        return current;
    }

    void drop() {
        if (page != null) adapter.destroyItem(this, current, page);
        page = null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) downX = e.getX();
        return e.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(e.getX() - downX) > getWidth() / 10f;
    }

    // A swipe over a quarter of the width turns one page.
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) downX = e.getX();
        if (e.getActionMasked() == MotionEvent.ACTION_UP) {
            float dx = e.getX() - downX;
            if (Math.abs(dx) > getWidth() / 4f) setCurrentItem(current + (dx < 0 ? 1 : -1));
        }
        return true;
    }
}
