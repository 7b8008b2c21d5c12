/*
 * Converts dp to pixels, rounding to the nearest; toPixels simply delegates.
 */
package util;

import android.content.Context;

public final class SizeUtils {
    public static int dpToPx(int dp, Context context) {
        // Example: 10 dp at density 2.625 is 26.25, rounded to 26.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int toPixels(int dp, Context context) {
        return dpToPx(dp, context);
    }
}
