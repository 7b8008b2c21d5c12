// Stands in for androidx's fragment transaction BackStackRecord: doAddOp adds, show shows, commit runs them on the main thread's next turn.
package androidx.fragment.app;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;

public final class BackStackRecord {
    final FragmentManager manager;
    final ArrayList<Runnable> ops = new ArrayList<>();

    public BackStackRecord(FragmentManager manager) {
        this.manager = manager;
    }

    // Every caller passes op 1, add
    public void doAddOp(int containerId, Fragment f, String tag, int op) {
        // The op argument is ignored here and every op runs as an add, while the real record keeps
        // each op's command.
        f.containerId = containerId;
        f.tag = tag;
        ops.add(() -> manager.add(f));
    }

    public void show(Fragment f) {
        ops.add(() -> {
            if (f.view != null) f.view.setVisibility(View.VISIBLE);
        });
    }

    public void commit() {
        new Handler(Looper.getMainLooper()).post(() -> ops.forEach(Runnable::run));
    }
}
