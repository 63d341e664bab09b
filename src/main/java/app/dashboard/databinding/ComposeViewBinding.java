/*
 * Wraps a layout whose only bound view is a ComposeView and which has no variables or expressions,
 * so its binding pass does nothing but clear the pending bits. bind maps the one view, clears its
 * tag, registers the binding on the root and requests a first pass through invalidateAll.
 * hasPendingBindings stays true from then until executeBindings runs.
 */
package app.dashboard.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class ComposeViewBinding extends ViewDataBinding {

    /**
     * The value is 0 when nothing is pending. bind sets it to all ones and invalidateAll sets it
     * to 1.
     */
    public long dirtyFlags;
    @NonNull
    public final ComposeView composeView;

    public static final int NO_ID = 0;
    /** The dashboard mapper's case 2 (component_button). */
    public static ComposeViewBinding bind(View view) {
        // There is a single slot, and slot 0 must hold a ComposeView or the cast throws
        // ClassCastException.
        ComposeViewBinding binding = new ComposeViewBinding(null, view, (androidx.compose.ui.platform.ComposeView) mapBindings(null, view, 1, null, null)[0]);
        binding.dirtyFlags = -1L;
        binding.composeView.setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
    }


    public ComposeViewBinding(DataBindingComponent bindingComponent, View root,
                         ComposeView composeView) {
        // No observed local fields are reserved, so onFieldChange has nothing to handle.
        super(bindingComponent, root, 0);
        this.composeView = composeView;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // There is nothing to apply, so clearing the bits is the whole pass.
            this.dirtyFlags = 0;
            return;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 1 stands for the full rebind, which executeBindings() simply clears.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }
}
