/*
 * Writes a picked filter index straight into the fragment's params without starting processing;
 * saveEffectState later overwrites it from the adapter.
 */
package app.collage.effect;

import cb.FilterListAdapter;

public final class FilterSelectListener implements FilterListAdapter.ValueListener {
    public final EffectFragment fragment;

    public FilterSelectListener(EffectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onValueSelected(int index) {
        this.fragment.params.filterIndex = index;
    }
}
