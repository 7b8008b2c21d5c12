/*
 * Writes a picked overlay index straight into the fragment's params without starting processing;
 * saveEffectState later overwrites it from the overlay adapter.
 */
package app.collage.effect;

import cb.FilterListAdapter;

public final class OverlaySelectListener implements FilterListAdapter.ValueListener {
    public final EffectFragment fragment;

    public OverlaySelectListener(EffectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onValueSelected(int index) {
        this.fragment.params.overlayIndex = index;
    }
}
