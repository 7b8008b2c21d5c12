/*
 * Only a container for the nested listener that PhotoEditorView calls with a double-tapped
 * sticker.
 */
package app.stickers;

public interface StickerEventHolder {
    // Told when the user double-taps a sticker on the photo.
    interface StickerEventListener {
        void openTextStickerEditor(Sticker sticker);
    }
}
