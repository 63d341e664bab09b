package app.paymentbinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.r_2;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.LayoutIds;
import app.binding.ViewIds;
import app.bindings.imagebutton.ImageItemBinding;
import app.components.ComponentLayoutIds;

import O1.b_2;
import app.ui.components.GenericErrorViewModel;
import payment.PaymentViewModel;

public final class PaymentFlipperBindingImpl extends PaymentFlipperBinding {
    public static final b_2 bindingIncludes;
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;
    public final ImageItemBinding buttonBinding;

    public PaymentFlipperBindingImpl(View view) {
        // 10 is the view count, indexes 0 to 9.
        this(view, r_2.o(view, 10, bindingIncludes, viewIdMap));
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
        r_2 header = this.headerBinding;
        if (header != null) {
            // Setting the parent lets a change in an include reach this binding.
            header.m = this;
        }
        r_2 footer = this.footerBinding;
        if (footer != null) {
            footer.m = this;
        }
        ((LinearLayout) bindings[1]).setTag(null);
        ((FrameLayout) bindings[2]).setTag(null);
        ImageItemBinding imageItemBinding = (ImageItemBinding) bindings[5];
        this.buttonBinding = imageItemBinding;
        if (imageItemBinding != null) {
            imageItemBinding.m = this;
        }
        ((LinearLayout) bindings[3]).setTag(null);
        Z(view);
        k();
    }

    @Override
    public final void Y(LifecycleOwner lifecycleOwner) {
        super.Y(lifecycleOwner);
        // Each include needs the lifecycle owner for its observed data.
        this.footerBinding.Y(lifecycleOwner);
        this.buttonBinding.Y(lifecycleOwner);
        this.headerBinding.Y(lifecycleOwner);
    }

    @Override
    public final boolean a0(int variableId, Object variable) {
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
    public final void c() {
        long dirty;
        PaymentViewModel paymentViewModel;
        GenericErrorViewModel genericErrorViewModel;
        View.OnClickListener onClickListener;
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
        b(34);
        G();
    }

    @Override
    public final void setState(PaymentViewModel paymentViewModel) {
        this.state = paymentViewModel;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        b(39);
        G();
    }

    @Override
    public final void setClickListener(View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        b(49);
        G();
    }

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
    public final boolean i() {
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
    public final void k() {
        synchronized (this) {
            // Bit 32 alone reapplies every variable in the next pass.
            this.dirtyFlags = 32;
        }
        // Each include is invalidated too so the whole tree refreshes.
        this.footerBinding.k();
        this.buttonBinding.k();
        this.headerBinding.k();
        G();
    }

    @Override
    public final boolean t(int localFieldId, int fieldId, Object obj) {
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
        b_2 includedLayouts = new b_2(10);
        bindingIncludes = includedLayouts;
        // Header goes into view 1 at index 4, the image button into view 2 at index 5, the footer
        // header into view 3 at index 6.
        includedLayouts.J(1, new String[]{"view_payment_header"}, new int[]{4}, new int[]{LayoutIds.view_payment_header});
        includedLayouts.J(2, new String[]{"view_image_one_button"}, new int[]{5}, new int[]{ComponentLayoutIds.view_image_one_button});
        int[] layoutIds = new int[1];
        layoutIds[0] = LayoutIds.view_payment_header;
        includedLayouts.J(3, new String[]{"view_payment_header"}, new int[]{6}, layoutIds);
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(ViewIds.animator_content, 7);
        sparseIntArray.put(ViewIds.progress_bar, 8);
        sparseIntArray.put(ViewIds.rv_payment_list, 9);
    }
}
