/*
 * Forwards the filter list's save callback to saveEffectState, which copies all three selections
 * into params and starts processing.
 */
package app.collage.effect;

import cb.FilterListAdapter;

public final class FilterSaveListener implements FilterListAdapter.SaveCallback {
    public final EffectFragment fragment;

    public FilterSaveListener(EffectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged() {
        this.fragment.saveEffectState();
    }
}
