/*
 * EditText that, once given a TextEditorFragment, handles the back key before the IME: it reports
 * onCancel to the fragment's callback and dismisses the fragment.
 */
package com.talvatec.haircut.Editor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import app.ratio.TextEditorFragment;

/**
 * The text editor's input. Back while typing closes the editor as a cancel.
 */
public class EditText extends android.widget.EditText {
    private TextEditorFragment textFragment;

    public EditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTextFragment(TextEditorFragment fragment) {
        textFragment = fragment;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Without a fragment set, back goes to the normal handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && textFragment != null) {
            // Both the down and the up of back are consumed, but only the up acts, so cancel runs
            // once per press.
            if (event.getAction() == KeyEvent.ACTION_UP) {
                textFragment.callback.onCancel();
                textFragment.dismissInternal(false, false);
            }
            return true;
        }
        return super.onKeyPreIme(keyCode, event);
    }
}
