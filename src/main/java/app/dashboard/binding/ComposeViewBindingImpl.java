/*
 * Concrete binding for the ComposeView layout: bind finds the root and the compose view through
 * mapBindings, then marks everything dirty and schedules a rebind. With no bindable variables,
 * executeBindings only clears the dirty flag, so the flag just records whether a pass is pending.
 */
package app.dashboard.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;

public final class ComposeViewBindingImpl extends ComposeViewBinding
{
    /**
     * Maps the compose view's id to slot 1 of the array that mapBindings fills; slot 0 is the
     * root.
     */
    public static final SparseIntArray VIEWS_WITH_IDS;
    public long dirtyFlags;
    
    static {
        (VIEWS_WITH_IDS = new SparseIntArray()).put(2131362363, 1);
    }
    
    /** The app mapper's case 13 (fragment_sandbox_report_details_navigation): its root and, in slot 1, the compose view. */
    public static ComposeViewBindingImpl bind(final View view) {
        final Object[] bindings = mapBindings(null, view, 2, null, VIEWS_WITH_IDS);
        final ComposeViewBindingImpl binding = new ComposeViewBindingImpl(null, view, (ComposeView) bindings[1]);
        binding.dirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        binding.setRootTag(view);
        // invalidateAll replaces the -1 set above with 1 and requests the first rebind, so
        // hasPendingBindings reports true until executeBindings runs.
        binding.invalidateAll();
        return binding;
    }

    public ComposeViewBindingImpl(final DataBindingComponent dataBindingComponent, final View view, final ComposeView composeView) {
        super(dataBindingComponent, view, composeView);
    }
    
    @Override
    public final void executeBindings() {
        synchronized (this) {
            // There is nothing to push to views, so clearing the flag is the whole pass.
            this.dirtyFlags = 0L;
        }
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }
    
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }
    
    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }
    
    @Override
    public final boolean setVariable(final int n, final Object o) {
        return true;
    }
}
