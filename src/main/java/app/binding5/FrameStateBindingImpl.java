/*
 * Hosts an included two-button layout inside a FrameLayout and forwards a DialogContent to it.
 * setState sets bit 1. invalidateAll sets bit 2 and also invalidates the included binding.
 * executeBindings hands the content to the included binding's setViewModel when either bit is set,
 * then executes that binding in the same pass. Pending work, invalidation and the lifecycle owner
 * all cascade from this binding to the included one.
 */
package app.binding5;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.country.LayoutIds;
import app.ui.components.DialogContent;
import app.bindings.imagebutton.TwoButtonBinding;

public final class FrameStateBindingImpl extends FrameStateBinding
{
    public static final IncludedLayouts INCLUDES;

    public final TwoButtonBinding includedButtons;

    public long dirtyFlags;

    static {
        IncludedLayouts includes = new IncludedLayouts(2);
        INCLUDES = includes;
        // The include sits under the root, view index 0, and its binding is stored in slot 1.
        includes.setIncludes(0, new String[] {"view_image_two_button"}, new int[] {1}, new int[] {LayoutIds.view_image_two_button});
    }

    public FrameStateBindingImpl(View root) {
        // Two slots and no id-only views: 0 is the root FrameLayout, 1 the included binding.
        this(root, ViewDataBinding.mapBindings(null, root, 2,
                INCLUDES, null));
    }

    private FrameStateBindingImpl(View root, Object[] bindings)
    {
        super(null,
                root, (FrameLayout) bindings[0]);
        this.dirtyFlags = -1;
        this.layout.setTag(null);
        TwoButtonBinding includedButtons = (TwoButtonBinding) bindings[1];
        this.includedButtons = includedButtons;
        if (includedButtons != null) {
            // Linking the included binding makes its rebind requests go through this one.
            setContainedBinding(includedButtons);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        // The included binding gets the same lifecycle owner as this one.
        this.includedButtons.setLifecycleOwner(owner);
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        boolean handled = true;
        // 11 is the id for state; any other id returns false.
        if (11 == variableId) {
            this.setState((DialogContent) value);
        } else {
            handled = false;
        }

        return handled;
    }

    @Override
    public final void executeBindings() {
        // Take the pending dirty flags and reset them
        long flags;
        synchronized(this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        DialogContent content = this.state;
        // Bits 1 and 2: the content, possibly null, is pushed on a state change and on a full
        // rebind.
        if ((3L & flags) != 0L) {
            this.includedButtons.setViewModel(content);
        }

        // Runs on every pass, even with no bits set here, so the included binding's own pending
        // changes are applied.
        executeBindingsOn(includedButtons);
    }

    @Override
    public final void setState(DialogContent content) {
        this.state = content;
        synchronized(this) {
            // Bit 1 only; executeBindings treats it the same as bit 2.
            this.dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged( 11);
        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        // Pending work in the included binding also counts, since executeBindings runs it.
        if (this.includedButtons.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 2L;
        }

        // The included binding is invalidated too, so a full rebind redraws the buttons from
        // scratch.
        this.includedButtons.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        return changed;
    }
}
