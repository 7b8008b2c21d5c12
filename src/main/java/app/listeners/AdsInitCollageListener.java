package app.listeners;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.talvatec.haircut.activities.CollageActivity;

/**
 * Ad initialization completion callback that only reads a static field.
 */
public final class AdsInitCollageListener implements OnInitializationCompleteListener {
    @Override
    public final void onInitializationComplete() {
        int selectedOption = CollageActivity.selectedCount;
    }
}
