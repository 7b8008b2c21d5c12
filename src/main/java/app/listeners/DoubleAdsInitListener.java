/*
 * Ads initialization callback for the double screen. On completion it only reads the static
 * DoubleActivity.placeholderBitmap into a local and takes no further action.
 */
package app.listeners;

import android.graphics.Bitmap;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.talvatec.haircut.activities.DoubleActivity;

public final class DoubleAdsInitListener implements OnInitializationCompleteListener {
    @Override
    public final void onInitializationComplete() {
        Bitmap placeholderBitmap = DoubleActivity.placeholderBitmap;
    }
}
