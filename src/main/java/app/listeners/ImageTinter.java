/*
 * Two static overloads set a colour resource as an ImageView's colour filter; the Fragment one
 * forwards to the Context one.
 */
package app.listeners;

import android.content.Context;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

/**
 * Tints an icon with a colour resource.
 */
public final class ImageTinter {
    public static void tint(Context context, int colorRes, ImageView view) {
        view.setColorFilter(context.getResources().getColor(colorRes));
    }

    public static void tint(Fragment fragment, int colorRes, ImageView view) {
        // fragment.getContext() is null when the fragment is not attached, and the call then
        // throws NullPointerException.
        tint(fragment.getContext(), colorRes, view);
    }
}
