/*
 * Opens a text editing dialog when a text sticker asks to be edited, and applies the result. The
 * sticker is hidden and deselected while the TextEditorFragment is shown. Cancelling makes the
 * active sticker visible again, while saving removes the last handled sticker and adds a new
 * TextSticker built from the edited data.
 */
package app.listeners;

import app.ratio.TextEditorFragment;
import app.stickers.Sticker;
import app.stickers.StickerEventHolder.StickerEventListener;
import app.views.TextSticker;
import model.TextStickerData;

import com.talvatec.haircut.Editor.PhotoEditorView;
import com.talvatec.haircut.activities.PhotoEditorActivity;

public final class PhotoEditorStickerListener implements StickerEventListener {
    public final PhotoEditorActivity activity;

    public PhotoEditorStickerListener(PhotoEditorActivity photoEditorActivity) {
        this.activity = photoEditorActivity;
    }

    public final void openTextStickerEditor(Sticker sticker) {
        // Stickers of other types are ignored.
        if (sticker instanceof TextSticker) {
            sticker.visible = false;
            PhotoEditorActivity photoEditorActivity = this.activity;
            photoEditorActivity.photoEditorView.setHandlingSticker(null);
            TextEditorFragment textEditorFragment = new TextEditorFragment();
            TextSticker textSticker = (TextSticker) sticker;
            // The fragment starts from the sticker's current text data, and the activity keeps a
            // reference to it as textEditorFragment.
            textEditorFragment.style = textSticker.stickerData;
            textEditorFragment.show(photoEditorActivity.getSupportFragmentManager(), "TextFragment");
            photoEditorActivity.textEditorFragment = textEditorFragment;
            // The callback is attached after show() is called.
            textEditorFragment.callback = new TextEditorFragment.EditCallback() {
                @Override
                public final void onCancel() {
                    PhotoEditorView photoEditorView = PhotoEditorStickerListener.this.activity.photoEditorView;
                    Sticker sticker = photoEditorView.activeSticker;
                    // Only a hidden sticker is restored, and the view is redrawn so it reappears.
                    if (sticker != null && !sticker.visible) {
                        sticker.visible = true;
                        photoEditorView.invalidate();
                    }
                }

                @Override
                public final void onSave(TextStickerData textStickerData) {
                    PhotoEditorStickerListener photoEditorStickerListener = PhotoEditorStickerListener.this;
                    // The sticker removed is whatever getLastHandlingSticker returns, not the
                    // sticker passed to openTextStickerEditor.
                    photoEditorStickerListener.activity.photoEditorView.getStickers().remove(photoEditorStickerListener.activity.photoEditorView.getLastHandlingSticker());
                    photoEditorStickerListener.activity.photoEditorView.addSticker(new TextSticker(photoEditorStickerListener.activity, textStickerData));
                }
            };
        }
    }
}
