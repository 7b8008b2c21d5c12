/*
 * Recomputes the folder on each call and creates it if missing, so callers get a path they can
 * list or write into.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;

import com.talvatec.haircut.R;

import java.io.File;

/**
 * The folder the editor saves photos in and My Photos lists: Pictures/<app name>.
 */
public final class StorageUtils {
    public static File getPhotoDirectory(Context context) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), context.getString(R.string.app_name));
        // The mkdirs result is not checked; the File is returned either way.
        dir.mkdirs();
        return dir;
    }
}
