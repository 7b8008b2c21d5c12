// Stand-in for Glide's RequestBuilder: decodes an asset ("file:///android_asset/..."), file path or uri at once and sets it on the view; a missing source leaves the view empty.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

public final class RequestBuilder {
    private static final String ASSET = "file:///android_asset/";
    private final Context context;
    private String path;

    RequestBuilder(Context context) {
        this.context = context;
    }

    public RequestBuilder load(String path) {
        this.path = path;
        return this;
    }

    // R8 name of a request option (such as centerCrop); the view's own scale type applies here.
    public RequestBuilder f() {
        return this;
    }

    /**
     * Decodes at full size on the calling thread with no cache, unlike Glide, which loads in the
     * background, scales to the view and caches.
     */
    public void into(ImageView view) {
        Bitmap bitmap = decode();
        if (bitmap == null) {
            view.setImageDrawable(null);
        } else {
            view.setImageBitmap(bitmap);
        }
    }

    private Bitmap decode() {
        if (path == null) {
            return null;
        }
        if (path.startsWith("/")) {
            return BitmapFactory.decodeFile(path);
        }
        try (InputStream in = path.startsWith(ASSET)
                ? context.getAssets().open(path.substring(ASSET.length()))
                : context.getContentResolver().openInputStream(Uri.parse(path))) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
