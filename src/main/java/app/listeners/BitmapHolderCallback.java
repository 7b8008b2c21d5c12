/*
 * Hands a processed bitmap back by storing it in slot 0 of the caller's array, which must hold at
 * least one element.
 */
package app.listeners;

import android.graphics.Bitmap;

import imaging.BitmapCallback;

public final class BitmapHolderCallback implements BitmapCallback {

    public final Bitmap[] bitmaps;

    public BitmapHolderCallback(Bitmap[] bitmaps) {
        this.bitmaps = bitmaps;
    }

    @Override
    public final void onBitmapReady(Bitmap processedBitmap) {
        bitmaps[0] = processedBitmap;
    }
}
