/*
 * Mirrors each edit of the text input into the preview and the shared style, keystroke by
 * keystroke.
 */
package app.ratio;

import android.text.Editable;
import android.text.TextWatcher;

public final class TextInputWatcher implements TextWatcher {
    public final TextEditorFragment fragment;

    public TextInputWatcher(TextEditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {


        fragment.previewText.setText(charSequence.toString());
        // Save reads style.text, so clearing the input turns save into a cancel.
        fragment.style.text = charSequence.toString();


    }
}
