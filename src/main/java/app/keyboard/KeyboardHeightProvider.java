/*
 * start shows the popup over the activity's content view, and from then on every global layout of
 * the popup's view works out the height again and reports it, even when the value has not changed.
 * close detaches the layout listener and dismisses the popup; without it the observer stays
 * registered on the view. The listener can be called many times for one keyboard change.
 */
package app.keyboard;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Measures the soft keyboard: an empty, zero-wide popup that the keyboard resizes. The height told
 * is the screen's bottom minus the popup's visible bottom (0 or less with no keyboard).
 */
public class KeyboardHeightProvider extends PopupWindow implements ViewTreeObserver.OnGlobalLayoutListener {
    public interface HeightListener {
        void onHeightChanged(int height);
    }

    private final Activity activity;
    private final View popupView;
    private final HeightListener listener;

    public KeyboardHeightProvider(Activity activity, HeightListener listener) {
        super(activity);
        this.activity = activity;
        this.listener = listener;
        popupView = new View(activity);
        setContentView(popupView);
        // ADJUST_RESIZE makes the popup's window shrink when the keyboard opens, and that shrink
        // is what moves the visible frame measured in onGlobalLayout.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        // The popup is treated as needing the input method, so the keyboard is shown next to it
        // and resizes it rather than covering it.
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Zero width and full height: nothing can be seen or touched, yet the window spans the
        // screen from top to bottom, so its visible bottom follows the top of the keyboard.
        setWidth(0);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        popupView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    // Shown once the activity's window can hold it.
    public void start() {
        View parent = activity.findViewById(android.R.id.content);
        // Posting puts showAtLocation off until the content view is attached, because a popup
        // shown before its window token exists fails.
        parent.post(() -> {
            // This guard keeps a second start from showing the popup twice and keeps it off a
            // finishing activity.
            if (!isShowing() && !activity.isFinishing()) {
                showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0);
            }
        });
    }

    public void close() {
        popupView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        dismiss();
    }

    @Override
    public void onGlobalLayout() {
        Point screen = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(screen);
        Rect visible = new Rect();
        popupView.getWindowVisibleDisplayFrame(visible);
        // For example, a screen 2000 pixels high with the keyboard top at 1200 reports 2000 - 1200
        // = 800.
        listener.onHeightChanged(screen.y - visible.bottom);
    }
}
