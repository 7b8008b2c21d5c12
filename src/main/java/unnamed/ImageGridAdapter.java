/*
 * Adapts a list of image uri strings to a grid: count, item and id all come straight from list
 * positions, and each cell is an ImageView that the shared ImageLoader fills asynchronously.
 * Recycled cells are reused as they are, so only new cells get their size and scale type set.
 */
package unnamed;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

// My Photos' grid: one square cell per saved image (a file:// uri), loaded by the image loader.
public class ImageGridAdapter extends BaseAdapter {
    private final Activity activity;
    /**
     * Held by reference, so the caller's later changes show once the adapter is notified.
     */
    private final ArrayList<String> imagePaths;

    public ImageGridAdapter(Activity activity, ArrayList<String> imagePaths) {
        this.activity = activity;
        this.imagePaths = imagePaths;
    }

    @Override
    public int getCount() {
        return imagePaths.size();
    }

    @Override
    public Object getItem(int position) {
        return imagePaths.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an id follows the slot, not the image, when the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast assumes every recycled view came from this adapter.
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(activity);
            // Cell height is a third of the screen width, e.g. 360 px on a 1080 px wide screen.
            imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    activity.getResources().getDisplayMetrics().widthPixels / 3));
            // CENTER_CROP fills the cell and trims the overflow, whatever the photo's shape.
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        // The loader reads a file uri's path as is, so the %-escapes of Uri.fromFile are undone.
        ImageLoader.getInstance().displayImage(Uri.decode(imagePaths.get(position)), imageView);
        return imageView;
    }
}
