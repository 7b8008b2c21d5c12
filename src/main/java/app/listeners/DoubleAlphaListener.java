/*
 * Maps a seek bar's progress onto the opacity of the activity's overlay image, so the overlay can
 * be faded over the views beneath it.
 */
package app.listeners;

import android.view.View;
import android.widget.SeekBar;

import com.talvatec.haircut.activities.DoubleActivity;

public final class DoubleAlphaListener implements SeekBar.OnSeekBarChangeListener {
    public final DoubleActivity activity;

    public DoubleAlphaListener(DoubleActivity doubleActivity) {
        this.activity = doubleActivity;
    }

    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    public final void onStopTrackingTouch(SeekBar seekBar) {
    }

    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        DoubleActivity doubleActivity = this.activity;
        View view = doubleActivity.overlayImageView;
        if (view != null) {
            // Progress is scaled by 0.01, so 0 is fully transparent, 40 gives 0.4 and 100 is fully
            // opaque; with no overlay view nothing changes.
            view.setAlpha(((float) i) * 0.01f);
        }
    }
}
