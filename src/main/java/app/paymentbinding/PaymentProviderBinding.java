/*
 * Binds a payment screen that holds an included price header and an included image-with-button
 * view, next to a view flipper, a progress bar and a web view. The constructor maps seven slots,
 * registers both includes as contained bindings and invalidates everything. Setters for state,
 * uiState and the click listener mark bits. executeBindings forwards state and the listener to the
 * header binding and uiState to the button binding, then runs both children's bindings.
 * invalidateAll, hasPendingBindings and setLifecycleOwner each call into both children without a
 * null check.
 */
package app.paymentbinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.binding.LayoutIds;
import app.binding.ViewIds;
import app.bindings.imagebutton.ImageItemBinding;
import app.ui.components.GenericErrorViewModel;
import payment.PaymentViewModel;

public final class PaymentProviderBinding extends WebViewBinding {

    public static final IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEWS_WITH_IDS;
    public final ImageItemBinding oneButtonBinding;
    // Dirty bits: 0x1 header, 0x2 state, 0x4 uiState, 0x8 click listener, 0x10 everything.
    public long mDirtyFlags;

    static {
        // Seven slots: 0 root LinearLayout, 1 FrameLayout, 2 header include, 3 one-button include,
        // 4 view flipper, 5 progress bar, 6 web view.
        INCLUDES = new IncludedLayouts(7);
        // Each include is attached to the view at the given index and bound into the listed slot,
        // so mapBindings builds the child binding and stores it there.
        INCLUDES.setIncludes(0, new String[]{"view_payment_header"}, new int[]{2}, new int[]{LayoutIds.view_payment_header});
        INCLUDES.setIncludes(1, new String[]{"view_image_one_button"}, new int[]{3}, new int[]{app.country.LayoutIds.view_image_one_button});
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(ViewIds.container_switcher, 4);
        VIEWS_WITH_IDS.put(ViewIds.progress_bar, 5);
        VIEWS_WITH_IDS.put(ViewIds.webview, 6);
    }

    public PaymentProviderBinding(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 7, INCLUDES, VIEWS_WITH_IDS));
    }

    private PaymentProviderBinding(View root, Object[] bindings) {
        // The header include, the flipper and the web view go to the superclass, which holds
        // headerBinding; the other slots are read here.
        super(null, root, (DiscountablePriceItemBinding) bindings[2], (ViewFlipper) bindings[4], (WebView) bindings[6]);
        ContentLoadingProgressBar progressBar = (ContentLoadingProgressBar) bindings[5];
        // All bits are set during wiring; invalidateAll at the end replaces them with 0x10.
        mDirtyFlags = -1;
        if (headerBinding != null) {
            // Marking the child as contained links it to this binding, so its rebind requests go
            // through this parent.
            setContainedBinding(headerBinding);
        }
        ((LinearLayout) bindings[0]).setTag(null);
        ((FrameLayout) bindings[1]).setTag(null);
        oneButtonBinding = (ImageItemBinding) bindings[3];
        if (oneButtonBinding != null) {
            setContainedBinding(oneButtonBinding);
        }
        // invalidateAll() runs after the fields are set, because it calls into headerBinding and
        // oneButtonBinding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The children receive the same owner, so their LiveData observation follows this
        // binding's lifecycle owner.
        headerBinding.setLifecycleOwner(lifecycleOwner);
        oneButtonBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 39, 34 and 49 select state, uiState and the click listener; other ids return false.
        if (39 == variableId) {
            setState((PaymentViewModel) variable);
        } else if (34 == variableId) {
            setUiState((GenericErrorViewModel) variable);
        } else if (49 == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 holds the header binding itself, and a change it reports with field id 0
                // marks bit 0x1.
                return onChangeHeaderBinding((DiscountablePriceItemBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeHeaderBinding(DiscountablePriceItemBinding HeaderBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PaymentViewModel state = this.state;
        GenericErrorViewModel uiState = this.uiState;
        View.OnClickListener clickListener = this.clickListener;
        // Bit 0x8 or the full bit 0x10 pushes the listener into the header, whose own setter then
        // marks its own dirty bit.
        if ((dirtyFlags & 0x18L) != 0) {
            this.headerBinding.setClickListener(clickListener);
        }
        // State goes to the header as its provider model on 0x2 or 0x10. For example, setState
        // sets 0x2, and 0x2 & 0x12 is non-zero.
        if ((dirtyFlags & 0x12L) != 0) {
            this.headerBinding.setProviderModel(state);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            this.oneButtonBinding.setViewModel(uiState);
        }

        // The children are executed after the setters above, so the values just pushed are applied
        // in this same pass.
        executeBindingsOn(headerBinding);
        executeBindingsOn(oneButtonBinding);
    }

    @Override
    public final void setUiState(GenericErrorViewModel UiState) {
        this.uiState = UiState;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public final void setState(PaymentViewModel State) {
        this.state = State;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    public final void setClickListener(View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // The binding counts as pending if it has any bit set itself or if either child has
            // pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        if (oneButtonBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // After resetting its own flags to the full bit, it invalidates both children so the
            // whole tree is rebound on the next pass.
            mDirtyFlags = 0x10L;
        }
        headerBinding.invalidateAll();
        oneButtonBinding.invalidateAll();
        super.requestRebind();
    }
}
