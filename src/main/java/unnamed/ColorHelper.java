/*
 * Resolves a colour resource through the context's own getColor, styled for the context's theme.
 */
package unnamed;

import android.content.Context;

// ContextCompat.getColor.
public final class ColorHelper {
    public static int getColor(Context context, int colorRes) {
        return context.getColor(colorRes);
    }
}
