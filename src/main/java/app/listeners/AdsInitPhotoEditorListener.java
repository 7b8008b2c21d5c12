package app.listeners;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Ads initialization callback of the photo editor; nothing waits for it.
 */
public final class AdsInitPhotoEditorListener implements OnInitializationCompleteListener {
    @Override
    public final void onInitializationComplete() {
    }
}
