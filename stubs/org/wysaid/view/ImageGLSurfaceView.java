// Stand-in for CGE's GL image view: a plain ImageView that shows the bitmap, keeps config and intensity in its handler, runs queued events at once and returns the bitmap.
package org.wysaid.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import org.wysaid.nativePort.CGEImageHandler;

public class ImageGLSurfaceView extends ImageView {
    public CGEImageHandler mImageHandler;
    public float mFilterIntensity = 1f;
    public final Object mSettingIntensityLock = new Object();
    public int mSettingIntensityCount = 1;

    public ImageGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        mImageHandler = new CGEImageHandler();
        mImageHandler.initWithBitmap(bitmap);
        mImageHandler.setFilterIntensity(mFilterIntensity);
        super.setImageBitmap(bitmap);
    }

    public void setFilterWithConfig(String config) {
        if (mImageHandler != null) {
            mImageHandler.setFilterWithConfig(config);
        }
    }

    public void setFilterIntensity(float intensity) {
        mFilterIntensity = intensity;
        if (mImageHandler != null) {
            mImageHandler.setFilterIntensity(intensity);
        }
    }

    /**
     * Only redraws the ImageView, so no filter is drawn, unlike the GL view.
     */
    public void requestRender() {
        invalidate();
    }

    /**
     * Runs at once on the caller's thread, while GLSurfaceView queues the event for its render
     * thread.
     */
    public void queueEvent(Runnable event) {
        event.run();
    }

    public void getResultBitmap(QueryResultBitmapCallback callback) {
        callback.get(mImageHandler == null ? null : mImageHandler.getResultBitmap());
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
        public final int width;
        public final int height;

        Viewport(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }
}
