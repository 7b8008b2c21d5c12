/*
 * Lifts the editor's tools layout above the soft keyboard by setting its bottom margin to a stored
 * keyboard height, run as a posted task once the fragment's views exist.
 */
package app.ratio;

import android.util.Log;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class KeyboardOffsetUpdater implements Runnable {
    public final TextEditorFragment fragment;

    public final int keyboardHeight;

    public KeyboardOffsetUpdater(TextEditorFragment fragment, int keyboardHeight) {
        this.fragment = fragment;
        this.keyboardHeight = keyboardHeight;
    }

    @Override
    public final void run() {
        // The cast requires the tools layout to sit directly inside a ConstraintLayout.
        ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) fragment.toolsLayout.getLayoutParams();

        layoutParams.bottomMargin = keyboardHeight;
        fragment.toolsLayout.setLayoutParams(layoutParams);
        fragment.toolsLayout.invalidate();
        fragment.fontPanel.invalidate();
        Log.i("HIHIH", "" + keyboardHeight);
    }
}
