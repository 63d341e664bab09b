/*
 * Wraps a RecyclerView with no bound variables or observed fields. invalidateAll sets a single
 * dirty bit and requests a rebind, and executeBindings only clears it. hasPendingBindings is
 * therefore true just between those two calls.
 */
package app.dashboard.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerPanelBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public final RecyclerView recyclerView;

    public long dirtyFlags;

    public RecyclerPanelBinding(DataBindingComponent uiContainer, View rootView,
        RecyclerView recyclerView) {
        // Declares zero local fields, so no LiveData or observable is registered in this class.
        super(uiContainer, rootView, 0);
        this.recyclerView = recyclerView;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Reports success for any id, but nothing is stored.
            return variableSet;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // A single bit is enough, since there is nothing else to mark.
                dirtyFlags = 0x1L;
        }
            requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            switch (localFieldId) {
                default:
                    return false;
            }
    }
}
