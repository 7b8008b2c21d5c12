/*
 * Handles taps on the Home screen's Editor, Camera and Collage views. It picks the media
 * permissions for the running Android version and hands them to a Dexter check, whose listener and
 * error listener depend on the tapped view. Android 13 and later get READ_MEDIA_IMAGES and the
 * Media listener classes, while older versions get storage permissions and the Storage classes.
 * Any other view id does nothing.
 */
package actions;

import android.Manifest;
import android.os.Build;
import android.view.View;

import com.karumi.dexter.Dexter;
import com.talvatec.haircut.R;
import com.talvatec.haircut.activities.CameraPermissionListener;
import com.talvatec.haircut.activities.HomeActivity;
import com.talvatec.haircut.activities.MediaGalleryPermissionListener;
import com.talvatec.haircut.activities.MediaPickImageListener;
import com.talvatec.haircut.activities.StorageGalleryPermissionListener;
import com.talvatec.haircut.activities.StoragePickImageListener;

import app.listeners.HomeCameraErrorListener;
import app.listeners.HomeCollageErrorListener;
import app.listeners.HomeEditorMediaErrorListener;
import app.listeners.HomeEditorStorageErrorListener;

/**
 * The Editor, Camera and Collage buttons of Home: each asks for its permissions, then picks a photo,
 * takes one, or opens the gallery picker.
 */
public final class HomeOptionClickListener implements View.OnClickListener {
    public final int mode;
    public final HomeActivity activity;

    public HomeOptionClickListener(int mode, HomeActivity activity) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Computed once because it chooses the permission array and also, for Editor and Collage,
        // whether the Media or Storage listener classes are used.
        boolean newer = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
        String[] media;
        if (newer) {
            media = new String[]{Manifest.permission.READ_MEDIA_IMAGES};
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            media = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
        } else {
            media = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        }
        int id = view.getId();
        if (id == R.id.relativeLayoutEditor) {
            // onSameThread makes Dexter call the listeners on the thread that ran check, which
            // here is the UI thread handling the click.
            Dexter.withContext(activity).withPermissions(media)
                    .withListener(newer ? new MediaPickImageListener(activity) : new StoragePickImageListener(activity))
                    .withErrorListener(newer ? new HomeEditorMediaErrorListener(activity) : new HomeEditorStorageErrorListener(activity))
                    .onSameThread().check();
        } else if (id == R.id.relativeLayoutCamera) {
            // Camera asks for CAMERA first and then the same media permissions. For example, below
            // Android 10 the array is CAMERA, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE, with
            // length media.length + 1 = 3.
            String[] permissions = new String[media.length + 1];
            permissions[0] = Manifest.permission.CAMERA;
            System.arraycopy(media, 0, permissions, 1, media.length);
            // Unlike the other two options, Camera uses one listener pair on every Android
            // version.
            Dexter.withContext(activity).withPermissions(permissions)
                    .withListener(new CameraPermissionListener(activity))
                    .withErrorListener(new HomeCameraErrorListener(activity))
                    .onSameThread().check();
        } else if (id == R.id.relativeLayoutCollage) {
            // Collage changes only its permission listener by version; its error listener is the
            // same class on all versions.
            Dexter.withContext(activity).withPermissions(media)
                    .withListener(newer ? new MediaGalleryPermissionListener(activity) : new StorageGalleryPermissionListener(activity))
                    .withErrorListener(new HomeCollageErrorListener(activity))
                    .onSameThread().check();
        }
    }
}
