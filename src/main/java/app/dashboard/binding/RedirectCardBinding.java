/*
 * Binds a section whose root includes a card layout, passing a RedirectCardState item down to the
 * included binding. setItem stores the item, sets dirty bit 2 and requests a rebind.
 * executeBindings then hands the item to the included binding with setContent and runs that
 * binding's own pass in the same step. Lifecycle owner, invalidation and pending checks are
 * forwarded to the included binding, so the pair behaves as one.
 */
package app.dashboard.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import app.dashboard.databinding.TextPanelBinding;
import app.events2.ReportLayouts;
import redirect.RedirectCardState;

public final class RedirectCardBinding extends ItemBaseBinding {
    public static final IncludedLayouts INCLUDES;
    public long dirtyFlags;

    static {
        final IncludedLayouts iNCLUDES = new IncludedLayouts(2);
        INCLUDES = iNCLUDES;
        // Slot 0, the root, holds one include, the card layout, which mapBindings places in slot
        // 1.
        iNCLUDES.setIncludes(0, new String[]{"component_redirect_card"}, new int[]{1}, new int[]{ReportLayouts.component_redirect_card});
    }

    public RedirectCardBinding(final DataBindingComponent dataBindingComponent, final View view, final TextPanelBinding textPanelBinding) {
        super(dataBindingComponent, view, textPanelBinding);
    }

    @Override
    public final void executeBindings() {
        final long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final RedirectCardState itemModel = super.itemModel;
        // Bit 2 comes from setItem and bit 4 from invalidateAll. Bit 1, set by onFieldChange, is
        // left out, so a change inside the included binding reruns only its pass, not setContent.
        if ((dirtyFlags & 0x6L) != 0x0L) {
            super.itemComponent.setContent(itemModel);
        }
        // Lets the included binding apply any pending changes within this same pass.
        executeBindingsOn(super.itemComponent);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0x0L) {
                return true;
            }
        }
        if (super.itemComponent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        super.itemComponent.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final void setItem(final RedirectCardState itemModel) {
        super.itemModel = itemModel;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(97);
        this.requestRebind();
    }

    @Override
    public final void setLifecycleOwner(final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        super.itemComponent.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        // Local field 0 with change id 0 means the included binding changed; setting bit 1 and
        // returning true asks the framework to rebind this binding.
        if (n == 0) {
            final TextPanelBinding textPanelBinding = (TextPanelBinding)o;
            if (n2 == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(final int n, final Object o) {
        // Only variable id 97 is accepted; any other id returns false so the caller knows it was
        // not handled.
        if (97 != n) {
            return false;
        }
        this.setItem((RedirectCardState)o);
        return true;
    }

    /** fragment_sandbox_redirectcard_section's binding (the app mapper's case 12): its root and the included card. */
    public static RedirectCardBinding bind(final View view) {
        final Object[] bindings = mapBindings(null, view, 2, INCLUDES, null);
        final RedirectCardBinding binding = new RedirectCardBinding(null, view, (TextPanelBinding) bindings[1]);
        binding.dirtyFlags = -1L;
        ((View) bindings[0]).setTag(null);
        binding.setContainedBinding(binding.itemComponent);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
    }
}
