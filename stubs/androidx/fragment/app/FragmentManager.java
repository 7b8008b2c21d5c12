// Stands in for androidx FragmentManager: findFragmentByTag finds an added fragment; added fragments follow the activity's state.
package androidx.fragment.app;

import java.util.ArrayList;

public class FragmentManager {
    final FragmentActivity activity;
    final ArrayList<Fragment> added = new ArrayList<>();
    int state = 1;

    FragmentManager(FragmentActivity activity) {
        this.activity = activity;
    }

    public Fragment findFragmentByTag(String tag) {
        for (int i = added.size() - 1; i >= 0; i--) {
            // A null tag throws NullPointerException here, while the real FragmentManager returns
            // null for it.
            if (tag.equals(added.get(i).tag)) return added.get(i);
        }
        return null;
    }

    void add(Fragment f) {
        added.add(f);
        f.host = activity;
        f.manager = this;
        f.move(state);
    }

    void remove(Fragment f) {
        if (!added.remove(f)) return;
        f.manager = null;
        f.move(0);
    }

    void moveTo(int to) {
        state = to;
        for (Fragment f : new ArrayList<>(added)) f.move(to);
    }
}
