// The text editor's fonts: their names (files under assets/fonts) and setting one on a text view.
package com.talvatec.haircut.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

public final class TextFonts {
    public static List<String> fontNames() {
        return Arrays.asList("36.ttf", "37.ttf", "38.ttf", "39.ttf", "40.ttf");
    }

    public static void setFont(Context context, TextView textView, String fontName) {
        textView.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/" + fontName));
    }
}
