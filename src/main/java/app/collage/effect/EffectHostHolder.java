/*
 * Implements EffectFragment.EffectHost by holding the FragmentController passed at construction.
 */
package app.collage.effect;

public final class EffectHostHolder implements EffectFragment.EffectHost {
    public final FragmentController holder;

    public EffectHostHolder(FragmentController holder) {
        this.holder = holder;
    }
}
