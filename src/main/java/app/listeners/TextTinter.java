/*
 * Stateless static helper: it reads the colour from the context's resources on every call and sets
 * it as the label's text colour.
 */
package app.listeners;

import android.content.Context;
import android.widget.TextView;

/**
 * Colours a label with a colour resource.
 */
public final class TextTinter {
    public static void tint(Context context, int colorRes, TextView view) {
        view.setTextColor(context.getResources().getColor(colorRes));
    }
}
