/*
 * Tracks keyboard height for the photo editor in the private "APP_EDITOR" preferences. A
 * non-positive report is saved as the notch height. A positive one is added to the notch height,
 * posted to the open text editor fragment and saved as the keyboard height.
 */
package app.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import app.keyboard.KeyboardHeightProvider;
import app.ratio.KeyboardOffsetUpdater;
import app.ratio.TextEditorFragment;
import com.talvatec.haircut.activities.PhotoEditorActivity;

public final class KeyboardHeightListener implements KeyboardHeightProvider.HeightListener {
    public final PhotoEditorActivity activity;
    public KeyboardHeightListener(PhotoEditorActivity photoEditorActivity) {
        this.activity = photoEditorActivity;
    }

    @Override
    public final void onHeightChanged(int height) {
        PhotoEditorActivity photoEditorActivity = this.activity;
        // A non-positive height is stored as the notch offset
        if (height <= 0) {
            // Mode 0 is Context.MODE_PRIVATE. A height of -24 is stored as a notch height of 24.
            SharedPreferences.Editor edit = photoEditorActivity.getApplicationContext().getSharedPreferences("APP_EDITOR", 0).edit();
            edit.putInt("height_of_notch", -height);
            edit.apply();
            return;
        }
        TextEditorFragment textEditorFragment = photoEditorActivity.textEditorFragment;
        if (textEditorFragment != null) {
            // If no notch height was ever stored, the default -1 is used, so a height of 800 gives
            // 799. With a stored notch of 24 it gives 824. With no fragment open, nothing is
            // posted or saved.
            int offset = photoEditorActivity.getApplicationContext().getSharedPreferences("APP_EDITOR", 0).getInt("height_of_notch", -1) + height;
            new Handler().post(new KeyboardOffsetUpdater(textEditorFragment, offset));
            Context applicationContext = photoEditorActivity.getApplicationContext();
            int keyboardHeight = photoEditorActivity.getApplicationContext().getSharedPreferences("APP_EDITOR", 0).getInt("height_of_notch", -1) + height;
            SharedPreferences.Editor keyboardEditor = applicationContext.getSharedPreferences("APP_EDITOR", 0).edit();
            keyboardEditor.putInt("height_of_keyboard", keyboardHeight);
            keyboardEditor.apply();
        }
    }
}
