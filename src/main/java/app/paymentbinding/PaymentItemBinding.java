/*
 * Binds one payment option to a card row: icon, name, click handler and enabled state. The public
 * constructor maps the root into three slots (card, icon, title), clears their tags and
 * invalidates everything. setPaymentMethod marks bit 0x2, and a change in the option's enabled
 * LiveData, observed in slot 0, marks bit 0x1. executeBindings re-reads the enabled value on any
 * bit, but updates the icon, title and click handler only when the option changed or everything is
 * invalid.
 */
package app.paymentbinding;

import app.feature.list.PaymentOptionViewModel;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import listeners.ActionClickListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class PaymentItemBinding extends ViewDataBinding {

    public static final int NONE;
    public final AppCompatImageView iconView;
    public final MaterialTextView titleView;
    public final MaterialCardView cardView;
    public PaymentOptionViewModel paymentMethod;
    // Click listener reused across rebinds.
    public ActionClickListener paymentMethodClickListener;
    // Dirty bits: 0x1 enabled live data, 0x2 paymentMethod, 0x4 everything.
    public long mDirtyFlags;

    static {
        NONE = 0;
    }

    public PaymentItemBinding(View root) {
        // No includes and no id map are passed, so only the three tagged views land in the result
        // array, at indices 0 to 2.
        this(root, ViewDataBinding.mapBindings(null, root, 3, null, null));
    }

    private PaymentItemBinding(View root, Object[] bindings) {
        // One local field slot is reserved, for the option's enabled LiveData.
        super(null, root, 1);
        this.iconView = (AppCompatImageView) bindings[1];
        this.titleView = (MaterialTextView) bindings[2];
        // All bits are set while the views are wired; invalidateAll at the end replaces them with
        // 0x4.
        mDirtyFlags = -1;
        this.iconView.setTag(null);
        this.titleView.setTag(null);
        this.cardView = (MaterialCardView) bindings[0];
        this.cardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 44 is handled, and it maps to setPaymentMethod.
        if (44 == variableId) {
            setPaymentMethod((PaymentOptionViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangePaymentMethodIsEnabledLiveData((LiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangePaymentMethodIsEnabledLiveData(LiveData PaymentMethodIsEnabledLiveData, int fieldId) {
        // A LiveData slot reports value changes with field id 0, and only that case marks the
        // enabled bit.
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
        LiveData paymentMethodIsEnabledLiveDataBoolean = null;
        Boolean paymentMethodIsEnabledLiveDataGetValue = null;
        boolean paymentMethodDynamicBooleanValueUnboxed = false;
        int paymentMethodDynamicDrawableResId = 0;
        String paymentMethodDynamicName = null;
        ActionClickListener paymentMethodDynamicActionClickListener = null;
        PaymentOptionViewModel paymentMethod = this.paymentMethod;
        Integer paymentMethodDynamicDrawableResIdBoxed = null;
        // 0x7 is every bit, so this block runs whenever any bit is pending.
        if ((dirtyFlags & 0x7L) != 0) {

            // The enabled path runs on any bit, because a new option (0x2) brings a new LiveData
            // that must replace the one registered in slot 0.
            if ((dirtyFlags & 0x7L) != 0) {
                if (paymentMethod != null) {
                    paymentMethodIsEnabledLiveDataBoolean = paymentMethod.isEnabledLiveData();
                }
                updateLiveDataRegistration(0, paymentMethodIsEnabledLiveDataBoolean);


                if (paymentMethodIsEnabledLiveDataBoolean != null) {
                    paymentMethodIsEnabledLiveDataGetValue = (Boolean) paymentMethodIsEnabledLiveDataBoolean.getValue();
                }


                // A null option, a null LiveData or a null value unboxes to false, which disables
                // the card.
                paymentMethodDynamicBooleanValueUnboxed = ViewDataBinding.safeUnbox(paymentMethodIsEnabledLiveDataGetValue);
            }
            // Option-derived values are read only when the option changed or everything is
            // invalid. An enabled-only change (0x1) skips them.
            if ((dirtyFlags & 0x6L) != 0) {
                if (paymentMethod != null) {
                    paymentMethodDynamicName = paymentMethod.getName();
                    // The listener is created once with argument 1 and kept in the field. Later
                    // passes only retarget its value at the current option, so the card keeps the
                    // same handler instance.
                    paymentMethodDynamicActionClickListener = this.paymentMethodClickListener;
                    if (paymentMethodDynamicActionClickListener == null) {
                        paymentMethodDynamicActionClickListener = new ActionClickListener(1);
                        this.paymentMethodClickListener = paymentMethodDynamicActionClickListener;
                    }

                    paymentMethodDynamicActionClickListener.value = paymentMethod;
                    paymentMethodDynamicDrawableResIdBoxed = paymentMethod.getDrawableResId();
                }


                // A null option leaves the boxed id null, which unboxes to 0. The name and the
                // click handler are then null as well.
                paymentMethodDynamicDrawableResId = ViewDataBinding.safeUnbox(paymentMethodDynamicDrawableResIdBoxed);
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.iconView.setImageResource(paymentMethodDynamicDrawableResId);
            TextViewBindingAdapter.setText(this.titleView, paymentMethodDynamicName);
            this.cardView.setOnClickListener(paymentMethodDynamicActionClickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Enabled state is applied on any dirty bit, including enabled-only changes.
            this.cardView.setEnabled(paymentMethodDynamicBooleanValueUnboxed);
        }
    }

    public final void setPaymentMethod(PaymentOptionViewModel paymentMethod) {
        this.paymentMethod = paymentMethod;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        super.requestRebind();
    }
}
