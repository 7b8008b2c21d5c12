package com.talvatec.haircut.Editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.views.FilterView;
import imaging.BitmapCallback;

import org.wysaid.view.ImageGLSurfaceView;

/**
 * The photo under edit: the source image, and over it the GL view that shows it filtered (compare
 * hides the GL view to show the source).
 */
public class PhotoEditorView extends RelativeLayout {
    public final ImageView sourceView;
    public final FilterView filterView;

    public PhotoEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        sourceView = new ImageView(context);
        addView(sourceView, new LayoutParams(-1, -1));
        filterView = new FilterView(context);
        addView(filterView, new LayoutParams(-1, -1));
    }

    public ImageGLSurfaceView getGLSurfaceView() {
        return filterView.glSurfaceView;
    }

    // A new source starts with no filter.
    public void setImageSource(Bitmap bitmap) {
        sourceView.setImageBitmap(bitmap);
        getGLSurfaceView().setImageBitmap(bitmap);
        filterView.setFilterEffect("");
        setFilterIntensity(1f);
    }

    public void setFilterIntensity(float intensity) {
        getGLSurfaceView().setFilterIntensity(intensity);
    }

    // Hands over the photo as the GL view renders it.
    public void saveFilter(BitmapCallback callback) {
        getGLSurfaceView().getResultBitmap(callback::onBitmapReady);
    }
}
