/*
 * Holds the preview activity it was built with and, on any click, only finishes it; the clicked
 * view is ignored.
 */
package unnamed;

import android.view.View;

import com.talvatec.haircut.activities.Activity_PreviewActivity;

// The preview's Back button: closes the screen.
public class OnBackClickListener implements View.OnClickListener {
    private final Activity_PreviewActivity activity;

    public OnBackClickListener(Activity_PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
