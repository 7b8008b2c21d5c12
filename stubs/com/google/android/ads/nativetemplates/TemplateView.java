// Stand-in for Google's native ad TemplateView: an empty view; no native ad is shown.
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class TemplateView extends View {
    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
