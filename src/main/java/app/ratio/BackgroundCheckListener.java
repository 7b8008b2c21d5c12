/*
 * Keeps the editor fragment's style.hasBackground in step with the check box and updates
 * previewText at once.
 */
package app.ratio;

import android.graphics.Color;
import android.widget.CompoundButton;

/**
 * The background check box: on shows the text background, off clears it.
 */
public final class BackgroundCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final TextEditorFragment fragment;

    public BackgroundCheckListener(TextEditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        fragment.style.hasBackground = checked;
        // Only turning it on goes through applyStyle. Turning it off paints the preview
        // transparent directly and leaves the other background values in style as they were for
        // the next time it is checked.
        if (checked) {
            fragment.applyStyle();
        } else {
            fragment.previewText.setBackgroundColor(Color.TRANSPARENT);
        }
    }
}
