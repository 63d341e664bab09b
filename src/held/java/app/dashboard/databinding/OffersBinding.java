/*
 * Binds a CurrencyRateFlow view model to an offers layout holding one included ImageItemBinding,
 * and tracks pending work in a three-bit dirty mask. setViewModel sets bit 2, a whole-object
 * change reported by the included binding sets bit 1, and k resets the mask to bit 4. c takes and
 * clears the mask under the lock, passes the view model's errorViewModel to the included binding
 * when bit 2 or 4 is set, and then calls d on that binding. i reports pending work from either
 * this mask or the included binding.
 */
package app.dashboard.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ViewFlipper;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.bindings.imagebutton.ImageItemBinding;
import app.country.LayoutIds;
import app.dashboard.offers.CurrencyRateFlow;
import app.events2.ViewIds;
import app.ui.components.GenericErrorViewModel;

public final class OffersBinding extends BaseListBinding {

    public static final O1.b_2 INCLUDES;
    public static final SparseIntArray VIEWS_WITH_IDS;
    /**
     * Pending-change bits: 1 for an included-binding change, 2 for a view model set, 4 for a full
     * rebind. This class reads and writes them only inside synchronized (this) blocks.
     */
    public long dirtyFlags;

    static {
        INCLUDES = new O1.b_2(6);
        INCLUDES.J(1, new String[] {"view_image_one_button"}, new int[] {2},
                new int[] {LayoutIds.view_image_one_button});
        // Maps each listed view id to view index 3, 4 or 5.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(ViewIds.container_loading_state, 3);
        VIEWS_WITH_IDS.put(ViewIds.progress_bar, 4);
        VIEWS_WITH_IDS.put(ViewIds.rv_offers, 5);
    }

    public OffersBinding(DataBindingComponent bindingComponent, View root, ImageItemBinding bindingOffersLoadingState,
                         ViewFlipper containerLoadingState, RecyclerView rvOffers) {
        super(bindingComponent, root, bindingOffersLoadingState, containerLoadingState, rvOffers);

    }

    @Override
    public final void Y(LifecycleOwner lifecycleOwner) {
        super.Y(lifecycleOwner);
        ((BaseListBinding)this).includedBinding.Y(lifecycleOwner);
    }

    @Override
    public final boolean a0(int variableId, Object variable) {
        boolean result = true;
        // Only id 101, the id that setViewModel reports, is accepted; any other id returns false
        // and leaves state unchanged. A value that is not a CurrencyRateFlow throws
        // ClassCastException.
        if (101 == variableId) {
            setViewModel((CurrencyRateFlow)variable);
        }
        else {
            result = false;
        }
        return result;
    }

    @Override
    public final void c() {
        long dirtyFlags;
        // Reading and clearing the mask in one locked step means a bit set while the rest of c
        // runs is kept for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        CurrencyRateFlow viewModel = this.viewModel;
        // Stays null when the view model is null. For example, flags 2 with a null view model
        // gives false below, so setViewModel(null) is passed to the included binding.
        GenericErrorViewModel viewModelWithRetryAction = null;
        // Bits 2 (view model set) and 4 (full rebind) both mean the error model must be re-read;
        // bit 1 alone only re-executes the included binding.
        boolean isViewModelNotNull = (dirtyFlags & 6) != 0 && viewModel != null;
        if (isViewModelNotNull) {
            viewModelWithRetryAction = viewModel.errorViewModel;
        }
        if ((dirtyFlags & 6) != 0) {
            ((BaseListBinding)this).includedBinding.setViewModel(viewModelWithRetryAction);
        }
        ((BaseListBinding)this).includedBinding.d();
    }

    @Override
    public final void setViewModel(CurrencyRateFlow viewModel) {
        // The field is written before the lock is taken; only the flag update is synchronized.
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 2 marks the view model as changed; variable id 101 is reported through b(101)
            // below.
            this.dirtyFlags |= 2;
        }
        b(101);
        G();
    }

    @Override
    public final boolean i() {
        synchronized (this) {
            if (dirtyFlags != 0)
                return true;
        }
        // Pending work in the included binding also counts as pending here.
        return ((BaseListBinding)this).includedBinding.i();
    }

    @Override
    public final void k() {
        synchronized (this) {
            // Assigning rather than OR-ing resets to the full-rebind bit 4, dropping any earlier
            // partial bits.
            this.dirtyFlags = 4;
        }
        ((BaseListBinding)this).includedBinding.k();
        G();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // Local field 0 is the included binding; any other id returns false without marking
        // anything dirty.
        switch (localFieldId) {
            case 0 : {
                return onChangeIncludedBinding((ImageItemBinding) obj, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeIncludedBinding(ImageItemBinding includedBinding, int fieldId) {
        // Field id 0 is the whole-object change, marked as bit 1.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }
}
