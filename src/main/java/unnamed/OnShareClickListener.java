/*
 * Turns the shown page's uri string into a File, wraps it in a content uri from the app's
 * FileProvider and sends it through a chooser.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import com.talvatec.haircut.R;
import com.talvatec.haircut.activities.Activity_PreviewActivity;

import java.io.File;

// The preview's Share button: offers the image shown to the apps that take an image.
public class OnShareClickListener implements View.OnClickListener {
    private final Activity_PreviewActivity activity;

    public OnShareClickListener(Activity_PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        File file = new File(Uri.parse(Activity_PreviewActivity.imagePaths.get(activity.viewPager.getCurrentItem())).getPath());
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        // getUriForFile needs the file under a path the provider declares, and throws otherwise.
        shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, file, "com.talvatec.haircut.provider"));
        // Lets the receiving app read the content uri without needing storage access of its own.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(shareIntent, activity.getString(R.string.share)));
    }
}
