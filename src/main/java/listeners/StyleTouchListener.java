package listeners;

import android.app.Activity;

import kb.CustomTouchListener;

/**
 * Move and, when zoom is true, zoom for a drip layer.
 */
public class StyleTouchListener extends CustomTouchListener {
    public StyleTouchListener(Activity activity, boolean zoom) {
        this.zoom = zoom;
    }
}
