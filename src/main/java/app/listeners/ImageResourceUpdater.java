/*
 * Holds an image resource and an enabled flag so that both can be applied to the ImageView
 * together later, when the task runs.
 */
package app.listeners;

import android.widget.ImageView;

public final class ImageResourceUpdater implements Runnable {

    public final ImageView imageView;
    public final int resId;
    public final boolean enabled;

    public ImageResourceUpdater(ImageView imageView, int resId, boolean enabled) {
        this.imageView = imageView;
        this.resId = resId;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        imageView.setImageResource(resId);
        imageView.setEnabled(enabled);
    }
}
