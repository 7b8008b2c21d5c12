// Stands in for androidx's fragment transaction (BackStackRecord, R8 name a_2): g adds, n shows, e commits them on the main thread's next turn.
package androidx.fragment.app;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;

public final class a_2 {
    final z manager;
    final ArrayList<Runnable> ops = new ArrayList<>();

    public a_2(z manager) {
        this.manager = manager;
    }

    // doAddOp: every caller passes op 1, add
    public void g(int containerId, Fragment f, String tag, int op) {
        f.containerId = containerId;
        f.tag = tag;
        ops.add(() -> manager.add(f));
    }

    // show
    public void n(Fragment f) {
        ops.add(() -> {
            if (f.view != null) f.view.setVisibility(View.VISIBLE);
        });
    }

    // commit
    public void e() {
        new Handler(Looper.getMainLooper()).post(() -> ops.forEach(Runnable::run));
    }
}
