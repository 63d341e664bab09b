package app.binding5;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.preflight.flows.PFCContainerViewModel;
import app.binding4.ViewIds;

public final class MiraTorNavBindingImpl extends MiraTorNavBinding
{
    /**
     * Views taken from the layout with no binding expression, keyed by view id to their slot in
     * the bindings array.
     */
    public static final SparseIntArray VIEW_IDS;

    /**
     * Bits: 2 click listener set, 4 full rebind from invalidateAll().
     */
    public long dirtyFlags;

    static {
        SparseIntArray viewIdsLocal = new SparseIntArray();
        VIEW_IDS = viewIdsLocal;
        viewIdsLocal.put(ViewIds.guide_top, 2);
        viewIdsLocal.put(ViewIds.guide_left, 3);
        viewIdsLocal.put(ViewIds.guide_right, 4);
        viewIdsLocal.put(ViewIds.pfc_open_nav_fragment, 5);
    }

    public MiraTorNavBindingImpl(DataBindingComponent bindingComponent, View root, AppCompatImageView openNav, ConstraintLayout rootLayout)
    {
        super(bindingComponent,
                root, openNav, rootLayout);
    }

    /**
     * Variable 20 is accepted so a shared state can be set without error, but the value is never
     * stored or used.
     */
    @Override
    public final boolean setVariable(int variableId, Object value) {
        boolean handled = true;
        if (20 == variableId) {
            PFCContainerViewModel viewModel = (PFCContainerViewModel) value;
        } else {
            if (61 != variableId) {
                handled = false;
                return handled;
            }

            this.setClickListener((View.OnClickListener) value);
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

        View.OnClickListener listener = this.clickListener;
        // Mask 6 is 2 | 4: a new listener or a full rebind rebinds the open-nav button.
        if ((6L & flags) != 0L) {
            this.openNav.setOnClickListener(listener);
        }

    }

    @Override
    public final void setClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
        synchronized(this) {
            this.dirtyFlags |= 2L;
        }
        this.notifyPropertyChanged( 61);
        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags == 0L) {
                return false;
            }
        }

        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 4L;
        }

        this.requestRebind();
    }

    /**
     * No observed fields, so no field change is ever reported.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        return changed;
    }
}
