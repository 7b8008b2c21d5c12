package app.listeners;

import android.graphics.Bitmap;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.talvatec.haircut.activities.SplashActivity;

/**
 * Ads initialization callback; a() changes no state.
 */
public final class SplashInitListener implements OnInitializationCompleteListener {
    public final void onInitializationComplete() {
        Bitmap bitmap = SplashActivity.sourceBitmap;
    }
}
