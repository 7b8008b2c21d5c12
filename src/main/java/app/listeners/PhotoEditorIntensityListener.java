/*
 * Passes seek bar progress to the editor view's filter intensity as progress divided by 100, so 25
 * becomes 0.25 and 100 becomes 1.0; the touch callbacks do nothing.
 */
package app.listeners;

import android.widget.SeekBar;

import com.talvatec.haircut.activities.PhotoEditorActivity;

public final class PhotoEditorIntensityListener implements SeekBar.OnSeekBarChangeListener {
    public final PhotoEditorActivity activity;

    public PhotoEditorIntensityListener(PhotoEditorActivity photoEditorActivity) {
        this.activity = photoEditorActivity;
    }

    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    public final void onStopTrackingTouch(SeekBar seekBar) {
    }

    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        this.activity.photoEditorView.setFilterIntensity(((float) progress) / 100.0f);
    }
}
