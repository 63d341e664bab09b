/*
 * Binding with no variables or views of its own. It keeps only the dirty-flag bookkeeping that
 * ViewDataBinding requires.
 */
package app.binding.profiling;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public final class PlaceholderBinding extends ViewDataBinding {
    public static final int NO_ID = 0;
    public long dirtyFlags;
    /**
     * The argument order differs from the superclass's: localFieldCount comes first here, and obj
     * is passed up as the binding component.
     */
    public PlaceholderBinding(int localFieldCount, @NonNull View view, Object obj) {
        super(obj, view, localFieldCount);
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            // A single bit is enough because nothing is bound, and executeBindings only clears it.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int i, Object homework, int i2) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int variableId, Object obj) {
        // Returns true for every id, so each variable is reported as accepted even though none is
        // stored.
        return true;
    }
}
