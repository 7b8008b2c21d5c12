// Stands in for androidx FragmentManager (R8 name z): D finds an added fragment by tag; added fragments follow the activity's state.
package androidx.fragment.app;

import java.util.ArrayList;

public class z {
    final FragmentActivity activity;
    final ArrayList<Fragment> added = new ArrayList<>();
    int state = 1;

    z(FragmentActivity activity) {
        this.activity = activity;
    }

    // findFragmentByTag
    public Fragment D(String tag) {
        for (int i = added.size() - 1; i >= 0; i--) {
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
