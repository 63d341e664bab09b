/*
 * Binding for the perks animation layout with no variables to bind. executeBindings only clears
 * the dirty word. invalidateAll sets the word to 1 and requests a rebind, so hasPendingBindings
 * reports pending work until that pass runs.
 */
package app.binding6;

import android.util.SparseIntArray;
import android.view.View;

import app.binding.keys.ViewIds;

public final class AnimationPerksBindingImpl extends AnimationPerksBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        // Registers the animation view for slot 1 of the mapped view array; no field in this class
        // holds it.
        sViewsWithIds.put(ViewIds.animation_perks, 1);
    }


    @Override
    public final boolean setVariable(final int n, final Object o) {
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clearing is all a pass does, because nothing is bound.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Marks a pending pass so i() returns true until executeBindings() runs.
            this.mDirtyFlags = 1L;
        }
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }

    public AnimationPerksBindingImpl(int localFieldCount, View view, Object bindingComponent) {
        super(localFieldCount, view, bindingComponent);
    }
}
