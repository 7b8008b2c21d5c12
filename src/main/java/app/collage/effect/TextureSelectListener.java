/*
 * Writes a picked texture index straight into the fragment's params without starting processing;
 * saveEffectState later overwrites it from the texture adapter.
 */
package app.collage.effect;

import cb.FilterListAdapter;

public final class TextureSelectListener implements FilterListAdapter.ValueListener {
    public final EffectFragment fragment;

    public TextureSelectListener(EffectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onValueSelected(int index) {
        this.fragment.params.textureIndex = index;
    }
}
