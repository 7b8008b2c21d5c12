/*
 * A Runnable holding a GL view and a step index. run pushes the view's current mFilterIntensity
 * into that step through mImageHandler, asks for a redraw, then bumps mSettingIntensityCount.
 */
package app.render;

import org.wysaid.view.ImageGLSurfaceView;

/**
 * Runs on the GL thread: gives step index of the view's filter chain the view's intensity,
 * renders, and lets the next intensity update through.
 */
public final class FilterRenderEvent implements Runnable {
    public final ImageGLSurfaceView view;
    public final int index;

    public FilterRenderEvent(ImageGLSurfaceView view, int index) {
        this.view = view;
        this.index = index;
    }

    @Override
    public void run() {
        view.mImageHandler.setFilterIntensityAtIndex(view.mFilterIntensity, index, true);
        view.requestRender();
        // The counter changes only inside a block synchronized on mSettingIntensityLock, and only
        // after the render request.
        synchronized (view.mSettingIntensityLock) {
            view.mSettingIntensityCount++;
        }
    }
}
