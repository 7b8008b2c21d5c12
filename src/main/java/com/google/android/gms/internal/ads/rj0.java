// App logic that R8 parked in a library package: d() is the text editor's font list, e() sets one of them on a text view.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

public final class rj0 {
    public static List<String> d() {
        return Arrays.asList("36.ttf", "37.ttf", "38.ttf", "39.ttf", "40.ttf");
    }

    public static void e(Context context, TextView textView, String fontName) {
        textView.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/" + fontName));
    }
}
