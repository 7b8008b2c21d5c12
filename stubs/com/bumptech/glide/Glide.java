// Stand-in for Glide's entry point: with(context) starts a synchronous request builder.
package com.bumptech.glide;

import android.content.Context;

public final class Glide {
    public static RequestBuilder with(Context context) {
        return new RequestBuilder(context);
    }
}
