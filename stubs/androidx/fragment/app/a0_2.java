// Stands in for androidx FragmentManagerImpl (R8 name a0_2): the manager FragmentActivity.F() hands out.
package androidx.fragment.app;

public final class a0_2 extends z {
    a0_2(FragmentActivity activity) {
        super(activity);
    }
}
