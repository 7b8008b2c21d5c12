package app.listeners;

import android.content.Context;
import android.widget.ImageView;

/**
 * Tints an icon with a colour resource.
 */
public final class ImageTinter {
    public static void tint(Context context, int colorRes, ImageView view) {
        view.setColorFilter(context.getResources().getColor(colorRes));
    }
}
