// Stand-in for CGE's GL image view: a plain ImageView that shows the bitmap, keeps config and intensity in its handler, runs queued events at once and returns the bitmap.
package org.wysaid.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import org.wysaid.nativePort.CGEImageHandler;

public class ImageGLSurfaceView extends ImageView {
    public CGEImageHandler a;
    public float b = 1f;
    public final Object i = new Object();
    public int j = 1;

    public ImageGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        a = new CGEImageHandler();
        a.initWithBitmap(bitmap);
        a.setFilterIntensity(b);
        super.setImageBitmap(bitmap);
    }

    public void setFilterWithConfig(String config) {
        if (a != null) {
            a.setFilterWithConfig(config);
        }
    }

    public void setFilterIntensity(float intensity) {
        b = intensity;
        if (a != null) {
            a.setFilterIntensity(intensity);
        }
    }

    public void requestRender() {
        invalidate();
    }

    public void queueEvent(Runnable event) {
        event.run();
    }

    public void getResultBitmap(QueryResultBitmapCallback callback) {
        callback.get(a == null ? null : a.getResultBitmap());
    }

    // The area the image is drawn in; here the image's own size.
    public Viewport getRenderViewport() {
        Drawable d = getDrawable();
        return d == null ? new Viewport(getWidth(), getHeight()) : new Viewport(d.getIntrinsicWidth(), d.getIntrinsicHeight());
    }

    public interface QueryResultBitmapCallback {
        void get(Bitmap bitmap);
    }

    public static final class Viewport {
        public final int c;
        public final int d;

        Viewport(int width, int height) {
            c = width;
            d = height;
        }
    }
}
