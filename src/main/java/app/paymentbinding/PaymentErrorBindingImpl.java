/*
 * Binds the payment error dialog by attaching click listeners built around the dialog fragment
 * variable. Setting the fragment or invalidating sets a dirty bit and requests a rebind.
 * executeBindings then clears the mask and, if either bit was set, puts one listener on each of
 * the primary button, the secondary button and the logo image. The three listener objects are
 * created on first use, cached in fields and re-pointed at the current fragment on each pass, so
 * later passes allocate nothing. With no fragment, the three views lose their listeners.
 */
package app.paymentbinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.binding.ViewIds;

import com.valviren.features.payments.error.PaymentErrorDialogFragment;
import com.google.android.material.button.MaterialButton;

public final class PaymentErrorBindingImpl extends PaymentErrorBinding {
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;
    /**
     * Created with argument 1 and set on primaryButton.
     */
    public PaymentErrorClickListener closeListener;
    public final AppCompatImageView logoView;
    /**
     * Created with argument 2 and set on logoView.
     */
    public PaymentErrorClickListener primaryListener;
    /**
     * Created with argument 0 and set on secondaryButton.
     */
    public PaymentErrorClickListener secondaryListener;

    public PaymentErrorBindingImpl(View view) {
        // Maps 12 slots with no include table: slots 4 to 11 come from viewIdMap, and the rest
        // come from the layout's binding tags.
        this(view, ViewDataBinding.mapBindings(null, view, 12, null, viewIdMap));
    }

    // Views are mapped once and then shared by the super call and the tag setup.
    private PaymentErrorBindingImpl(View view, Object[] bindings) {
        super(null, view,
                (AppCompatButton) bindings[3],
                (MaterialButton) bindings[2]);
        LinearLayout headerContainer = (LinearLayout) bindings[8];
        Guideline guideBottom = (Guideline) bindings[7];
        Guideline guideLeft = (Guideline) bindings[5];
        Guideline guideRight = (Guideline) bindings[6];
        Guideline guideTop = (Guideline) bindings[4];
        AppCompatTextView bodyText1 = (AppCompatTextView) bindings[10];
        AppCompatTextView bodyText2 = (AppCompatTextView) bindings[11];
        AppCompatTextView productNameText = (AppCompatTextView) bindings[9];
        // The -1 marks every bit dirty until invalidateAll below sets bit 2, which schedules the
        // first full pass.
        this.dirtyFlags = -1;
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // The logo image from slot 1 is held only in this class, where it receives a click
        // listener.
        AppCompatImageView appCompatImageView = (AppCompatImageView) bindings[1];
        this.logoView = appCompatImageView;
        appCompatImageView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // 35 is the only variable id this layout accepts.
        if (35 != variableId) {
            return false;
        }
        setPaymentErrorDialog((PaymentErrorDialogFragment) variable);
        return true;
    }

    @Override
    public final void executeBindings() {
        long dirty;
        PaymentErrorClickListener primaryClickListener;
        PaymentErrorClickListener secondaryClickListener;
        PaymentErrorClickListener closeClickListener;
        PaymentErrorClickListener logoClickListener;
        // Zeroing the mask in the same locked step leaves any bit set by a setter during this pass
        // for the next pass.
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PaymentErrorDialogFragment paymentErrorDialogFragment = this.paymentErrorDialog;
        // Mask 3 is bit 1 (fragment set) plus bit 2 (full rebind), so either one rebuilds the
        // listeners.
        long dialogDirty = 3 & dirty;
        // With no change or no fragment, all listeners are null, which clears the views' listeners
        // whenever a change was pending.
        if (dialogDirty == 0 || paymentErrorDialogFragment == null) {
            primaryClickListener = null;
            secondaryClickListener = null;
            closeClickListener = null;
            logoClickListener = null;
        } else {
            PaymentErrorClickListener existingPrimary = this.primaryListener;
            if (existingPrimary == null) {
                // Each listener is created once and reused; later passes only re-point it at the
                // current fragment.
                PaymentErrorClickListener createdPrimary = new PaymentErrorClickListener(2);
                this.primaryListener = createdPrimary;
                primaryClickListener = createdPrimary;
            } else {
                primaryClickListener = existingPrimary;
            }
            primaryClickListener.fragment = paymentErrorDialogFragment;
            PaymentErrorClickListener existingSecondary = this.secondaryListener;
            if (existingSecondary == null) {
                PaymentErrorClickListener createdSecondary = new PaymentErrorClickListener(0);
                this.secondaryListener = createdSecondary;
                existingSecondary = createdSecondary;
            }
            existingSecondary.fragment = paymentErrorDialogFragment;
            PaymentErrorClickListener existingClose = this.closeListener;
            if (existingClose == null) {
                PaymentErrorClickListener createdClose = new PaymentErrorClickListener(1);
                this.closeListener = createdClose;
                existingClose = createdClose;
            }
            closeClickListener = existingClose;
            closeClickListener.fragment = paymentErrorDialogFragment;
            logoClickListener = primaryClickListener;
            secondaryClickListener = existingSecondary;
        }
        // Views are touched only when a bit was set: the primary button takes the listener built
        // with 1, the secondary button the one built with 0, and the logo the one built with 2.
        if (dialogDirty != 0) {
            this.primaryButton.setOnClickListener(closeClickListener);
            this.secondaryButton.setOnClickListener(secondaryClickListener);
            this.logoView.setOnClickListener(logoClickListener);
        }
    }

    @Override
    public final void setPaymentErrorDialog(PaymentErrorDialogFragment paymentErrorDialogFragment) {
        this.paymentErrorDialog = paymentErrorDialogFragment;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(35);
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns bit 2 alone; it lies within mask 3, so the next pass re-points every
            // listener.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // No observable fields are registered, so no field change is ever handled.
        return false;
    }

    static {
        // The root, the logo and the buttons in slots 0 to 3 have no entry here.
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(ViewIds.guide_top, 4);
        sparseIntArray.put(ViewIds.guide_left, 5);
        sparseIntArray.put(ViewIds.guide_right, 6);
        sparseIntArray.put(ViewIds.guide_bottom, 7);
        sparseIntArray.put(ViewIds.container_header, 8);
        sparseIntArray.put(ViewIds.tv_product_name, 9);
        sparseIntArray.put(ViewIds.tv_body_1, 10);
        sparseIntArray.put(ViewIds.tv_body_2, 11);
    }
}
