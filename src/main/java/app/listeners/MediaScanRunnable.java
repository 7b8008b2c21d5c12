/*
 * Asks the system media scanner to index the photo file whose path the home activity's
 * PhotoFileHelper holds, by sending a broadcast from the helper's context.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import camera.PhotoFileHelper;
import com.talvatec.haircut.activities.HomeActivity;

import java.io.File;

public final class MediaScanRunnable implements Runnable {
    public final HomeActivity activity;

    public MediaScanRunnable(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void run() {
        PhotoFileHelper photoFileHelper = this.activity.photoFileHelper;
        // Ask the media scanner to index the saved file
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        // TextUtils.isEmpty is true for both null and an empty string, so no broadcast is sent
        // until a file path has been set.
        if (!TextUtils.isEmpty(photoFileHelper.filePath)) {
            intent.setData(Uri.fromFile(new File(photoFileHelper.filePath)));
            photoFileHelper.context.sendBroadcast(intent);
        }
    }
}
