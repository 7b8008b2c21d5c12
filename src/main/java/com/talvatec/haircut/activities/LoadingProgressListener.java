/*
 * Drives a progress bar from image-loading events: the bar is shown when a load starts and hidden
 * when the load completes or fails. A failure also shows a short toast describing its reason,
 * built with the owning adapter's context.
 */
package com.talvatec.haircut.activities;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class LoadingProgressListener extends SimpleImageLoadingListener {
    /**
     * Adapter whose context is used only to build the failure toast.
     */
    public final Activity_PreviewActivity.ImagePagerAdapter owner;
    public final ProgressBar progressBar;

    public LoadingProgressListener(Activity_PreviewActivity.ImagePagerAdapter imagePagerAdapter, ProgressBar progressBar) {
        this.owner = imagePagerAdapter;
        this.progressBar = progressBar;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        this.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        String message = null;
        // Every failure type listed here maps to its own fixed message, e.g. DECODING_ERROR yields
        // "Image can't be decoded", which is toasted before the bar is hidden.
        switch (failReason.getType()) {
            case IO_ERROR:
                message = "Input/Output error";
                break;
            case DECODING_ERROR:
                message = "Image can't be decoded";
                break;
            case NETWORK_DENIED:
                message = "Downloads are denied";
                break;
            case OUT_OF_MEMORY:
                message = "Out Of Memory error";
                break;
            case UNKNOWN:
                message = "Unknown error";
                break;
        }
        Toast.makeText(this.owner.getContext(), message, Toast.LENGTH_SHORT).show();
        this.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        this.progressBar.setVisibility(View.GONE);
    }
}
