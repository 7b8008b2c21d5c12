// Stand-in for the image slider's SliderViewAdapter: makes and binds one page view per position.
package com.smarteist.autoimageslider;

import android.view.View;
import android.view.ViewGroup;

public abstract class SliderViewAdapter<VH extends SliderViewAdapter.ViewHolder> {
    public abstract int getCount();

    /**
     * Not abstract here and gives null; the library's subclasses must implement it.
     */
    public VH onCreateViewHolder(ViewGroup parent) {
        return null;
    }

    public void onBindViewHolder(VH holder, int position) {
    }

    public static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }
}
