/*
 * Static helpers over two fixed file names in the app cache folder. savePhoto writes the photo as
 * PNG and the clear methods delete either file; because the names are fixed, each save replaces
 * the last.
 */
package cache;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Keeps the photo picked for a tool, and the tool's result, as files in the cache folder.
 */
public final class EditorCache {
    public static File photoFile(Context context) {
        return new File(context.getCacheDir(), "editor_photo.png");
    }

    public static File resultFile(Context context) {
        return new File(context.getCacheDir(), "editor_result.png");
    }

    public static void clearSavedPhoto(Context context) {
        // The delete result is ignored, so clearing a missing file does nothing.
        photoFile(context).delete();
    }

    public static void clearSavedResult(Context context) {
        resultFile(context).delete();
    }

    public static void savePhoto(Context context, Bitmap bitmap) throws IOException {
        // try-with-resources closes the stream even if compress fails; an IOException from opening
        // the file goes to the caller.
        try (FileOutputStream out = new FileOutputStream(photoFile(context))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
