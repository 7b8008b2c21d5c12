/*
 * FrameLayout whose only child is an ImageGLSurfaceView that it builds in code and that fills it.
 * setFilterEffect passes a config string straight to that view.
 */
package app.views;

import android.content.Context;
import android.widget.FrameLayout;

import org.wysaid.view.ImageGLSurfaceView;

/**
 * The CGE GL view that shows the photo through the chosen filter config.
 */
public class FilterView extends FrameLayout {
    public final ImageGLSurfaceView glSurfaceView;

    public FilterView(Context context) {
        super(context);
        // Built with null attributes, so no XML settings reach the GL view.
        glSurfaceView = new ImageGLSurfaceView(context, null);
        addView(glSurfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setFilterEffect(String config) {
        glSurfaceView.setFilterWithConfig(config);
    }
}
