/*
 * Runs in two phases: doInBackground compresses the bitmap off the UI thread and reports success,
 * then onPostExecute, on the UI thread, posts the result and finishes the activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

// Writes the bitmap to the file (PNG for a ".png" name, else JPEG), then ends the screen with the
// file's path as its result ("imagePath"). A failed write leaves the screen open.
public class SaveImageTask extends AsyncTask<Void, Void, Boolean> {
    private final Activity activity;
    private final File file;
    private final Bitmap bitmap;

    public SaveImageTask(Activity activity, File file, Bitmap bitmap) {
        this.activity = activity;
        this.file = file;
        this.bitmap = bitmap;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        // Case-insensitive: "a.PNG" writes PNG, while ".jpg", ".webp" or no extension all write
        // JPEG.
        Bitmap.CompressFormat format = file.getName().toLowerCase().endsWith(".png")
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        if (bitmap == null) {
            // A null bitmap counts as a failed save, so the screen stays open.
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100 applies to JPEG; PNG ignores it. The try-with-resources closes the
            // stream even when compress fails.
            return bitmap.compress(format, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean saved) {
        // On failure nothing happens here: no result is set and no message is shown.
        if (saved) {
            activity.setResult(Activity.RESULT_OK, new Intent().putExtra("imagePath", file.getAbsolutePath()));
            activity.finish();
        }
    }
}
