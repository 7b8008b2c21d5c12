// Stand-in for the image slider's page adapter (R8 name): makes and binds one page view per position.
package pager;

import android.view.View;
import android.view.ViewGroup;

public abstract class PageAdapter<VH extends PageAdapter.PageHolder> {
    public abstract int getCount();

    public VH onCreateViewHolder(ViewGroup parent) {
        return null;
    }

    public void onBindViewHolder(VH holder, int position) {
    }

    public static class PageHolder {
        public final View itemView;

        public PageHolder(View itemView) {
            this.itemView = itemView;
        }
    }
}
