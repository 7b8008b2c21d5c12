/*
 * Bridge from the gallery picker to CollageActivity. onDone records how many paths were picked,
 * starts the collage with them under "selected_paths", then closes the picker fragment.
 */
package callbacks;

import android.content.Intent;

import com.talvatec.haircut.activities.CollageActivity;
import com.talvatec.haircut.activities.HomeActivity;

import java.util.ArrayList;

import gallery.GalleryFragment;

/**
 * Takes the photos chosen in the gallery picker to the collage, and closes the picker.
 */
public final class GalleryCallback {
    public final HomeActivity activity;
    public final GalleryFragment fragment;

    public GalleryCallback(HomeActivity activity, GalleryFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public void onDone(ArrayList<String> paths) {
        CollageActivity.selectedCount = paths.size();
        // An empty list still starts the collage, with selectedCount 0 and no photos to arrange.
        activity.startActivity(new Intent(activity, CollageActivity.class).putStringArrayListExtra("selected_paths", paths));
        fragment.close();
    }
}
