// Stands in for androidx DialogFragment: show shows it in its own Dialog (mDialog), dismissInternal dismisses it and ends its callbacks; a cancelled dialog (Back) reaches onCancel first.
package androidx.fragment.app;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class DialogFragment extends Fragment implements DialogInterface.OnCancelListener {
    public Dialog mDialog;

    public void show(FragmentManager manager, String tag) {
        BackStackRecord transaction = new BackStackRecord(manager);
        transaction.doAddOp(0, this, tag, 1);
        transaction.commit();
    }

    public void dismissInternal(boolean allowStateLoss, boolean fromOnDismiss) {
        // allowStateLoss and fromOnDismiss are ignored; removal moves the fragment to state 0,
        // whose onDestroy dismisses the dialog, and the dismiss listener then finds manager
        // already null.
        if (manager != null) manager.remove(this);
    }

    // A style call whose arguments were folded away: the dialog keeps the default style.
    public void setStyle() {
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }

    @Override
    public void onStart() {
        mDialog.show();
    }

    @Override
    public void onStop() {
        mDialog.hide();
    }

    @Override
    public void onDestroy() {
        mDialog.dismiss();
    }

    // The dialog exists before onCreateView runs, as the subclasses set its window up there.
    @Override
    LayoutInflater inflater() {
        mDialog = new Dialog(host);
        mDialog.setOnCancelListener(this);
        mDialog.setOnDismissListener(d -> dismissInternal(true, true));
        return mDialog.getLayoutInflater();
    }

    @Override
    void place(ViewGroup container, View v) {
        mDialog.setContentView(v);
    }
}
