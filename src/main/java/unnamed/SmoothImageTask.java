/*
 * Shares state with the activity: reads imagePath and smoothEngine, caches the decoded original in
 * sourceBitmap and leaves the output in smoothedBitmap, which it also puts on screen.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.talvatec.haircut.activities.SkinSmoothningActivity;

// Smooths and brightens the original picture off the UI thread and shows the result.
public class SmoothImageTask extends AsyncTask<Void, Void, Bitmap> {
    private final SkinSmoothningActivity activity;
    private final int level;
    private final float brightness;

    public SmoothImageTask(SkinSmoothningActivity activity, int level, float brightness) {
        this.activity = activity;
        this.level = level;
        this.brightness = brightness;
    }

    @Override
    protected Bitmap doInBackground(Void... params) {
        // Always from the original, so the settings never stack.
        if (activity.sourceBitmap == null) {
            // Decoded once, lazily, on the worker thread; if decoding returns null, the next task
            // tries again.
            activity.sourceBitmap = BitmapFactory.decodeFile(activity.imagePath);
        }
        return activity.smoothEngine.smooth(activity.sourceBitmap, level, brightness);
    }

    @Override
    protected void onPostExecute(Bitmap result) {
        // Kept so later steps use the same bitmap that is on screen.
        activity.smoothedBitmap = result;
        activity.imageView.setImageBitmap(result);
    }
}
