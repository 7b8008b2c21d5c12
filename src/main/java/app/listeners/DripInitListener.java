package app.listeners;

import android.graphics.Bitmap;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.talvatec.haircut.activities.DripActivity;

/**
 * Ads initialization callback; a() changes no state.
 */
public final class DripInitListener implements OnInitializationCompleteListener {
    public final void onInitializationComplete() {
        Bitmap bitmap = DripActivity.eraserBitmap;
    }
}
