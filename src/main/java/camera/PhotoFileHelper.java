/*
 * Prepares a camera capture. createCameraIntent makes an empty .jpg in the app's external pictures
 * folder and records its path in both currentPhotoPath and filePath. It then returns an
 * ACTION_IMAGE_CAPTURE intent that names that file as the output.
 */
package camera;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;

/**
 * Makes the file that the camera writes the photo into, and the capture intent for it.
 */
public class PhotoFileHelper {
    public final Context context;
    public String currentPhotoPath;
    public String filePath;

    public PhotoFileHelper(Context context) {
        this.context = context;
    }

    public Intent createCameraIntent() throws IOException {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // createTempFile adds its own random part to the "IMG_" plus time prefix, so two calls in
        // the same millisecond still get different files; the empty file exists on disk from here
        // on.
        File photo = File.createTempFile("IMG_" + System.currentTimeMillis(), ".jpg", dir);
        currentPhotoPath = photo.getAbsolutePath();
        filePath = currentPhotoPath;
        Uri uri = FileProvider.getUriForFile(context, photo, "com.talvatec.haircut.provider");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // The grant flags let the camera app read and write the file behind the URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return intent;
    }
}
