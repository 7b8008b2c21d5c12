package editor;

import kb.CustomTouchListener;

/**
 * Pans and zooms the eraser's canvas in zoom mode.
 */
public class ZoomTouchListener extends CustomTouchListener {
}
