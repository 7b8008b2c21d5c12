/*
 * Opens the eraser screen for the neon result. The bitmap travels through the static
 * EraserBgActivity.cachedBitmap rather than the intent, and request code 1024 identifies the
 * returning result.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.talvatec.haircut.activities.EraserBgActivity;
import com.talvatec.haircut.activities.NeonActivity;

public final class NeonToEraserClickListener implements View.OnClickListener {

    public final NeonActivity activity;

    public NeonToEraserClickListener(NeonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EraserBgActivity.cachedBitmap = activity.resultBitmap;
        Intent intent = new Intent(activity, EraserBgActivity.class);
        intent.putExtra("openFrom", "openFromNeon");
        activity.startActivityForResult(intent, 1024);
    }
}
