/*
 * Every page-building call casts this to Activity_PreviewActivity.ImagePagerAdapter for its
 * inflater and list, so only that subclass can extend it. Pages are their own keys:
 * instantiateItem returns the inflated view, isViewFromObject compares by identity and destroyItem
 * removes that same view.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.viewpager.widget.PagerAdapter;

import com.talvatec.haircut.R;
import com.talvatec.haircut.activities.Activity_PreviewActivity;
import com.talvatec.haircut.activities.LoadingProgressListener;

// The preview's pages: each one shows a saved image through the screen's image loader, with a
// spinner while it loads.
public abstract class PagerAdapterBase extends PagerAdapter {

    public Context getContext() {
        // The inflater's context must be the preview activity itself, since instantiateItem casts
        // it to read imageLoader and displayOptions.
        return ((Activity_PreviewActivity.ImagePagerAdapter) this).inflater.getContext();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Activity_PreviewActivity.ImagePagerAdapter adapter = (Activity_PreviewActivity.ImagePagerAdapter) this;
        Activity_PreviewActivity activity = (Activity_PreviewActivity) getContext();
        View page = adapter.inflater.inflate(R.layout.item_preview_page, container, false);
        ImageView imageView = page.findViewById(R.id.image);
        // The spinner goes to LoadingProgressListener along with the adapter, which drives it
        // while the image loads.
        ProgressBar progressBar = page.findViewById(R.id.loading);
        // The loader reads a file uri's path as is, so the %-escapes of Uri.fromFile are undone.
        activity.imageLoader.displayImage(Uri.decode(adapter.imagePaths.get(position)), imageView, activity.displayOptions,
                new LoadingProgressListener(adapter, progressBar));
        // Adds the page as the container's first child.
        container.addView(page, 0);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
