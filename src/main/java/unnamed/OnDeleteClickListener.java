/*
 * Works on the preview's static imagePaths list, which both the lookup of the shown file and the
 * reload after deleting go through.
 */
package unnamed;

import android.net.Uri;
import android.view.View;

import com.talvatec.haircut.activities.Activity_PreviewActivity;

import java.io.File;

// The preview's Delete button: deletes the image shown and reloads the pages at the same place;
// with no image left the screen closes.
public class OnDeleteClickListener implements View.OnClickListener {
    private final Activity_PreviewActivity activity;

    public OnDeleteClickListener(Activity_PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Read before reloading, because the list and the adapter change afterwards.
        int position = activity.viewPager.getCurrentItem();
        // The stored string is a uri; getPath turns it into the file path. The delete result is
        // not checked.
        new File(Uri.parse(Activity_PreviewActivity.imagePaths.get(position)).getPath()).delete();
        activity.loadImages(StorageUtils.getPhotoDirectory(activity).getAbsolutePath());
        if (Activity_PreviewActivity.imagePaths.isEmpty()) {
            activity.finish();
            return;
        }
        // A fresh adapter is set because the list changed size; ViewPager clamps a position past
        // the end to the last page, so deleting the last photo shows the new last one.
        activity.viewPager.setAdapter(activity.new ImagePagerAdapter(Activity_PreviewActivity.imagePaths));
        activity.viewPager.setCurrentItem(position);
    }
}
