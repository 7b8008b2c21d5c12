/*
 * Static helpers that tint an image with a colour resource and turn numeric stages into names.
 */
package app.listeners;

import android.widget.ImageView;

import com.talvatec.haircut.activities.RemoveBgActivity;

public final class ViewUtils {

    public static void tintView(RemoveBgActivity activity, int colorRes, ImageView tintTarget) {
        int color = activity.getResources().getColor(colorRes);
        // The colour is resolved from the activity's resources and set as a colour filter on the
        // image content.
        tintTarget.setColorFilter(color);
    }

    public static String stageName(int stage) {
        if (stage == 1) return "INITIALIZE";
        if (stage == 2) return "RESOURCE_CACHE";
        if (stage == 3) return "DATA_CACHE";
        if (stage == 4) return "SOURCE";
        if (stage == 5) return "ENCODE";
        // Stages 1 to 6 have names. Any other value returns the text "null".
        return stage == 6 ? "FINISHED" : "null";
    }
}
