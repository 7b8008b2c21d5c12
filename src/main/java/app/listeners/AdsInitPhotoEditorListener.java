package app.listeners;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.talvatec.haircut.activities.PhotoEditorActivity;

/**
 * Ad initialization completion callback that only reads a static field.
 */
public final class AdsInitPhotoEditorListener implements OnInitializationCompleteListener {
    @Override
    public final void onInitializationComplete() {
        int requestCode = PhotoEditorActivity.requestCode;
    }
}
