/*
 * Applies seek bar progress as the alpha of the sticker currently selected in the photo editor
 * view.
 */
package app.listeners;

import android.widget.SeekBar;

import app.stickers.Sticker;

import com.talvatec.haircut.activities.PhotoEditorActivity;

public final class PhotoEditorStickerAlphaListener implements SeekBar.OnSeekBarChangeListener {
    public final PhotoEditorActivity activity;

    public PhotoEditorStickerAlphaListener(PhotoEditorActivity photoEditorActivity) {
        this.activity = photoEditorActivity;
    }

    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    public final void onStopTrackingTouch(SeekBar seekBar) {
    }

    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Sticker currentSticker = this.activity.photoEditorView.getCurrentSticker();
        if (currentSticker != null) {
            // The raw progress value is passed unscaled; when no sticker is selected the change is
            // ignored.
            currentSticker.setAlpha(progress);
        }
    }
}
