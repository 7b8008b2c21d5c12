// Stands in for androidx DialogFragment (R8 name m_2): p0 shows it in its own Dialog (y0), m0 dismisses it and ends its callbacks; a cancelled dialog (Back) reaches onCancel first.
package androidx.fragment.app;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class m_2 extends Fragment implements DialogInterface.OnCancelListener {
    public Dialog y0;

    // show(manager, tag)
    public void p0(z manager, String tag) {
        a_2 transaction = new a_2(manager);
        transaction.g(0, this, tag, 1);
        transaction.e();
    }

    // dismiss
    public void m0(boolean allowStateLoss, boolean fromOnDismiss) {
        if (manager != null) manager.remove(this);
    }

    // A style call whose arguments R8 folded away: the dialog keeps the default style.
    public void k0() {
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }

    @Override
    public void V() {
        y0.show();
    }

    @Override
    public void W() {
        y0.hide();
    }

    @Override
    public void P() {
        y0.dismiss();
    }

    // The dialog exists before N runs, as the subclasses set its window up there.
    @Override
    LayoutInflater inflater() {
        y0 = new Dialog(host);
        y0.setOnCancelListener(this);
        y0.setOnDismissListener(d -> m0(true, true));
        return y0.getLayoutInflater();
    }

    @Override
    void place(ViewGroup container, View v) {
        y0.setContentView(v);
    }
}
