/*
 * Builds a SaveImageTask whose target file and bitmap are both fixed at the moment the task is
 * constructed.
 */
package unnamed;

import android.content.Context;

import com.talvatec.haircut.activities.CropActivity;

import java.io.File;

// Saves the crop view's cropped image beside the app's other images and returns its path.
public class ApplyCropTask extends SaveImageTask {
    public ApplyCropTask(CropActivity activity) {
        // The millisecond timestamp keeps one crop's name apart from the next, and
        // ImageSettings.extension decides whether the task later writes PNG or JPEG.
        super(activity, new File(activity.getDir("Images", Context.MODE_PRIVATE),
                "snap_crop" + System.currentTimeMillis() + ImageSettings.extension), activity.cropView.getCroppedBitmap());
    }
}
