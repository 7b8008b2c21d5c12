package app.listeners;

import android.graphics.Bitmap;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.talvatec.haircut.activities.BlurActivity;

/**
 * Mobile Ads initialization listener; its handler changes no state.
 */
public final class BlurInitListener implements OnInitializationCompleteListener {
    @Override
    public final void onInitializationComplete() {
        Bitmap sourceBitmap = BlurActivity.sourceBitmap;
    }
}
