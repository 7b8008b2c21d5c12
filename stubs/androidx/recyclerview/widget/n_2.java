// Stands in for an R8 inflate helper kept in the recyclerview package: b(parent, layout, root, attach) inflates with the parent's context.
package androidx.recyclerview.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class n_2 {
    public static View b(ViewGroup parent, int layout, ViewGroup root, boolean attach) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attach);
    }
}
