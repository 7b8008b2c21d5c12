// Stands in for androidx PagerAdapter: the page count and the page make/drop calls that ViewPager makes.
package androidx.viewpager.widget;

import android.view.View;
import android.view.ViewGroup;

public abstract class PagerAdapter {
    public abstract int getCount();

    /**
     * Abstract here; in the real PagerAdapter the default throws UnsupportedOperationException.
     */
    public abstract Object instantiateItem(ViewGroup container, int position);

    public abstract void destroyItem(ViewGroup container, int position, Object object);

    public abstract boolean isViewFromObject(View view, Object object);
}
