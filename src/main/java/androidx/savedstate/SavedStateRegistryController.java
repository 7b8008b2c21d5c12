/*
 * Ties a SavedStateRegistry to its owner and moves the registry's state in and out of a Bundle.
 * performRestore must run first, while the owner's lifecycle is still INITIALIZED: it adds
 * lifecycle observers and loads the nested bundle stored under a fixed key. performSave later
 * writes that restored bundle plus each registered provider's fresh state back under the same key,
 * so its output can be passed to the next performRestore.
 */
package androidx.savedstate;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

import java.util.Map;

import unnamed.IterableMap;
import unnamed.SavedStateOwner;

/**
 * Controls the {@link SavedStateRegistry} of a saved state owner.
 */
public final class SavedStateRegistryController {

    public final SavedStateOwner owner;
    public final SavedStateRegistry registry;

    /**
     * The registry is created here and never replaced, so every restore and save goes through this
     * one instance.
     */
    public SavedStateRegistryController(SavedStateOwner owner) {
        this.owner = owner;
        this.registry = new SavedStateRegistry();
    }

    /**
     * Restores the saved state. Must be called while the owner's lifecycle is still
     * {@link Lifecycle.State#INITIALIZED}.
     *
     * @param savedState A Bundle previously passed to {@link #performSave(Bundle)},
     *                   or null if there is no previously saved state.
     * @throws IllegalStateException if the Lifecycle has already left
     *                               {@link Lifecycle.State#INITIALIZED} or the registry
     *                               was already restored
     */
    public void performRestore(Bundle savedState) {
        Lifecycle lifecycle = owner.getLifecycle();
        // Reads the state field directly, so the owner's lifecycle must be a LifecycleRegistry or
        // this cast fails.
        if (((LifecycleRegistry) lifecycle).mState
                != Lifecycle.State.INITIALIZED) {
            throw new IllegalStateException("Restarter must be created only during "
                    + "owner's initialization stage");
        }
        lifecycle.addObserver(new Recreator(owner));
        if (registry.mRestored) {
            throw new IllegalStateException("SavedStateRegistry was already restored.");
        }
        if (savedState != null) {
            // A bundle without this key leaves mRestoredState null, the same as passing no bundle
            // at all.
            registry.mRestoredState = savedState.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key");
        }
        lifecycle.addObserver(new SavedStateRegistry$1(registry));
        registry.mRestored = true;
    }

    /**
     * Writes the restored state and the state of every registered provider into the given bundle.
     */
    public void performSave(Bundle outBundle) {
        Bundle components = new Bundle();
        Bundle restoredState = registry.mRestoredState;
        if (restoredState != null) {
            components.putAll(restoredState);
        }
        IterableMap.IteratorWithAdditions iterator = registry.mComponents.iteratorWithAdditions();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            // Provider bundles go in after the restored entries, so a provider whose key is also
            // in the restored state replaces the old value.
            components.putBundle((String) entry.getKey(),
                    ((SavedStateRegistry.SavedStateProvider) entry.getValue()).saveState());
        }
        outBundle.putBundle("androidx.lifecycle.BundlableSavedStateRegistry.key", components);
    }
}
