/*
 * Connects a payment layout of ten mapped views to three variables (a payment view model, an error
 * view model and a click listener) and forwards them into three included child bindings. Each
 * setter stores its value, sets one bit in dirtyFlags, notifies its property id and requests a
 * rebind. executeBindings then takes and clears the flags under the lock and pushes only the
 * groups whose bits are set. The static tables of includes and view ids are filled before any
 * instance exists, and the constructor relies on them to map the views it unpacks.
 */
package app.paymentbinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.LayoutIds;
import app.binding.ViewIds;
import app.bindings.imagebutton.ImageItemBinding;
import app.components.ComponentLayoutIds;

import app.ui.components.GenericErrorViewModel;
import payment.PaymentViewModel;

public final class PaymentFlipperBindingImpl extends PaymentFlipperBinding {
    /**
     * Describes which slots of the ten-view array are filled by included layouts and which
     * container view holds each; it is built once in the static block.
     */
    public static final IncludedLayouts bindingIncludes;
    /**
     * Maps the three views that are not includes to their fixed array slots 7, 8 and 9.
     */
    public static final SparseIntArray viewIdMap;
    /**
     * Bit mask of pending work: 4 is the state, 8 the ui state, 16 the listener and 32 a full
     * rebind, while bits 1 and 2 come from field changes; setters write it under the lock and
     * executeBindings reads and clears it under the same lock.
     */
    public long dirtyFlags;
    public final ImageItemBinding buttonBinding;

    public PaymentFlipperBindingImpl(View view) {
        // 10 is the view count, indexes 0 to 9.
        this(view, ViewDataBinding.mapBindings(null, view, 10, bindingIncludes, viewIdMap));
    }

    // Views are mapped once and then shared by the super call and the tag setup.
    private PaymentFlipperBindingImpl(View view, Object[] bindings) {
        super(null, view,
                (ViewFlipper) bindings[7],
                (LinearLayout) bindings[0],
                (DiscountablePriceItemBinding) bindings[6],
                (DiscountablePriceItemBinding) bindings[4],
                (RecyclerView) bindings[9]);
        // All bits set so the first pass binds everything.
        this.dirtyFlags = -1;
        ContentLoadingProgressBar progressBar = (ContentLoadingProgressBar) bindings[8];
        this.contentLayout.setTag(null);
        ViewDataBinding header = this.headerBinding;
        if (header != null) {
            // Setting the parent lets a change in an include reach this binding.
            header.m = this;
        }
        ViewDataBinding footer = this.footerBinding;
        if (footer != null) {
            footer.m = this;
        }
        ((LinearLayout) bindings[1]).setTag(null);
        ((FrameLayout) bindings[2]).setTag(null);
        // Slot 5 holds the image-button include, which is kept in its own field because the
        // superclass constructor takes only the two price includes and the plain views.
        ImageItemBinding imageItemBinding = (ImageItemBinding) bindings[5];
        this.buttonBinding = imageItemBinding;
        if (imageItemBinding != null) {
            imageItemBinding.m = this;
        }
        ((LinearLayout) bindings[3]).setTag(null);
        // Tags the root view with this binding so the binding can later be found from that view.
        setRootTag(view);
        // Replaces the initial -1 with 32 and invalidates the includes, so the first
        // executeBindings applies all three variables.
        invalidateAll();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Each include needs the lifecycle owner for its observed data.
        this.footerBinding.Y(lifecycleOwner);
        this.buttonBinding.Y(lifecycleOwner);
        this.headerBinding.Y(lifecycleOwner);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Id 49 here is the listener; 39 and 34 are the state and ui state.
        if (39 == variableId) {
            setState((PaymentViewModel) variable);
        } else if (34 == variableId) {
            setUiState((GenericErrorViewModel) variable);
        } else {
            if (49 != variableId) {
                return false;
            }
            setClickListener((View.OnClickListener) variable);
        }
        return true;
    }

    @Override
    public final void executeBindings() {
        long dirty;
        PaymentViewModel paymentViewModel;
        GenericErrorViewModel genericErrorViewModel;
        View.OnClickListener onClickListener;
        // Taking and clearing the flags in one locked step means a setter that runs during the
        // pass sets a fresh bit and causes another pass instead of being lost.
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        paymentViewModel = this.state;
        genericErrorViewModel = this.uiState;
        onClickListener = this.clickListener;
        // 36 is state bit 4 plus full rebind bit 32; 40 is ui state bit 8 plus 32.
        long stateDirty = dirty & 36;
        long uiStateDirty = dirty & 40;
        // 48 is listener bit 16 plus full rebind bit 32.
        if ((dirty & 48) != 0) {
            this.headerBinding.setClickListener(onClickListener);
            this.footerBinding.setClickListener(onClickListener);
        }
        // After only setState, dirty is 4: 4 & 36 is 4, so both price includes get the model,
        // while 4 & 40 and 4 & 48 are 0, so the button and the listener are left as they were.
        if (stateDirty != 0) {
            this.headerBinding.setProviderModel(paymentViewModel);
            this.footerBinding.setProviderModel(paymentViewModel);
        }
        if (uiStateDirty != 0) {
            this.buttonBinding.setViewModel(genericErrorViewModel);
        }
        // Includes run their own pending bindings after their variables are set.
        this.footerBinding.d();
        this.buttonBinding.d();
        this.headerBinding.d();
    }

    @Override
    public final void setUiState(GenericErrorViewModel genericErrorViewModel) {
        this.uiState = genericErrorViewModel;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(34);
        // requestRebind schedules the pass rather than running it here, so several setters in a
        // row lead to one executeBindings with their bits combined.
        requestRebind();
    }

    @Override
    public final void setState(PaymentViewModel paymentViewModel) {
        this.state = paymentViewModel;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(39);
        requestRebind();
    }

    @Override
    public final void setClickListener(View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(49);
        requestRebind();
    }

    /**
     * Sets bit 1 only for field id 0; any other field id returns false and marks nothing.
     */
    public final boolean onStateChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.footerBinding.i()) {
            return true;
        }
        if (this.buttonBinding.i()) {
            return true;
        }
        return this.headerBinding.i();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 32 alone reapplies every variable in the next pass.
            this.dirtyFlags = 32;
        }
        // Each include is invalidated too so the whole tree refreshes.
        this.footerBinding.k();
        this.buttonBinding.k();
        this.headerBinding.k();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // Local field 0 and 1 are the included price bindings; only their field 0 marks changes.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            DiscountablePriceItemBinding discountablePriceItemBinding = (DiscountablePriceItemBinding) obj;
            if (fieldId != 0) {
                return false;
            }
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        DiscountablePriceItemBinding changedBinding = (DiscountablePriceItemBinding) obj;
        return onStateChanged(fieldId);
    }

    static {
        // Sized for the ten mapped views, which matches the count passed to mapBindings in the
        // constructor.
        IncludedLayouts includedLayouts = new IncludedLayouts(10);
        bindingIncludes = includedLayouts;
        // Header goes into view 1 at index 4, the image button into view 2 at index 5, the footer
        // header into view 3 at index 6.
        includedLayouts.setIncludes(1, new String[]{"view_payment_header"}, new int[]{4}, new int[]{LayoutIds.view_payment_header});
        includedLayouts.setIncludes(2, new String[]{"view_image_one_button"}, new int[]{5}, new int[]{ComponentLayoutIds.view_image_one_button});
        int[] layoutIds = new int[1];
        layoutIds[0] = LayoutIds.view_payment_header;
        includedLayouts.setIncludes(3, new String[]{"view_payment_header"}, new int[]{6}, layoutIds);
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        // Slots 7, 8 and 9 match the constructor's casts to the flipper, the progress bar and the
        // recycler view.
        sparseIntArray.put(ViewIds.animator_content, 7);
        sparseIntArray.put(ViewIds.progress_bar, 8);
        sparseIntArray.put(ViewIds.rv_payment_list, 9);
    }
}
