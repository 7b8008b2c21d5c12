/*
 * Links the eraser's import step to its editing step. The isImporting flag, set elsewhere, decides
 * whether a canvas is built. The new EditorView reads the static cachedBitmap, takes its settings
 * from three seek bars, is added full-size to mainLayout, is stored on the activity, and the
 * eraser tool is then selected as if its button had been clicked.
 */
package app.listeners;

import android.content.DialogInterface;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.talvatec.haircut.R;
import com.talvatec.haircut.activities.EraserBgActivity;

import editor.EditorView;

/**
 * Runs when the import dialog closes: builds the eraser's canvas from the imported bitmap with
 * the bars' values and selects the eraser, or closes the screen when the import failed.
 */
public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final EraserBgActivity activity;

    public DialogDismissListener(EraserBgActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // If the activity is still importing when the dialog closes, that counts as failure: the
        // screen finishes and no editor is created.
        if (activity.isImporting) {
            Toast.makeText(activity, "Fail", Toast.LENGTH_SHORT).show();
            activity.finish();
            return;
        }
        EditorView editorView = new EditorView(activity);
        // Both fields point to the same cached bitmap object; nothing here copies it.
        editorView.baseBitmap = EraserBgActivity.cachedBitmap;
        editorView.sourceImage = EraserBgActivity.cachedBitmap;
        // refresh runs only after both bitmaps are set.
        editorView.refresh();
        editorView.callback = new EraserBgCallback(activity);
        // The bars map as the seek bar listeners map them: size progress 0 gives radius 2, offset
        // progress 150 gives 0, and threshold progress 0 gives 10.
        editorView.setRadius(activity.sizeBar.getProgress() + 2);
        editorView.setOffset(activity.brushOffsetBar.getProgress() - 150);
        editorView.setThreshold(activity.thresholdBar.getProgress() + 10);
        activity.mainLayout.addView(editorView, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // The view is stored only after it is attached. The seek bar listeners skip a null
        // editorView, so they start applying changes from this point.
        activity.editorView = editorView;
        // The click handler is called directly with the eraser button, so the tool is selected the
        // same way a tap would select it.
        activity.onClick(activity.findViewById(R.id.relativeLayoutEraser));
    }
}
