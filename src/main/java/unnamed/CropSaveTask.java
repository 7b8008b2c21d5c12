/*
 * Hands SaveImageTask a timestamped file in the private Images folder and the bitmap taken from
 * the crop image view.
 */
package unnamed;

import android.content.Context;

import com.talvatec.haircut.activities.StartCropActivity;

import java.io.File;

// Saves the (possibly rotated) crop with the picture's extension beside the app's other images and
// returns its path.
public class CropSaveTask extends SaveImageTask {
    public CropSaveTask(StartCropActivity activity) {
        // getCroppedBitmap is read here, when the task is built, so later edits to the view don't
        // change what is saved.
        super(activity, new File(activity.getDir("Images", Context.MODE_PRIVATE),
                "snap_crop" + System.currentTimeMillis() + ImageSettings.extension), activity.cropImageView.getCroppedBitmap());
    }
}
