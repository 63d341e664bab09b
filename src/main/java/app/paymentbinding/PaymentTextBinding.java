/*
 * Binds a label string and an enabled-state LiveData to one text view. setEnabledData registers
 * the LiveData in slot 0 and marks bit 0x1, and setLabel marks 0x2. LiveData value changes also
 * mark 0x1 through onFieldChange. executeBindings applies the enabled state for 0x1 or the full
 * bit 0x4, and the text for 0x2 or 0x4.
 */
package app.paymentbinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class PaymentTextBinding extends ViewDataBinding {

    public static final int NONE;
    public final AppCompatTextView labelView;
    public LiveData enabledData;
    public String label;
    // Dirty bits: 0x1 enabledData, 0x2 label, 0x4 everything.
    public long mDirtyFlags;

    static {
        NONE = 0;
    }

    /**
     * The constructor leaves mDirtyFlags at 0, so nothing is pending until a setter or
     * invalidateAll runs.
     */
    public PaymentTextBinding(DataBindingComponent bindingComponent, View root, AppCompatTextView labelView) {
        super(bindingComponent, root, 1);
        this.labelView = labelView;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 42 routes to setEnabledData and 98 to setLabel; other ids return false.
        if (42 == variableId) {
            setEnabledData((LiveData) variable);
        } else if (98 == variableId) {
            setLabel((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeEnabledData((LiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeEnabledData(LiveData EnabledData, int fieldId) {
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
        Boolean enabledDataGetValue = null;
        boolean enabledDataDynamicBooleanValueUnboxed = false;
        LiveData enabledData = this.enabledData;
        String label = this.label;
        if ((dirtyFlags & 0x5L) != 0) {

            // The enabled value is read straight from the stored LiveData. A null LiveData or a
            // null value unboxes to false, which leaves the label disabled.
            if ((dirtyFlags & 0x5L) != 0) {
                if (enabledData != null) {
                    enabledDataGetValue = (Boolean) enabledData.getValue();
                }
                enabledDataDynamicBooleanValueUnboxed = ViewDataBinding.safeUnbox(enabledDataGetValue);
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.labelView.setEnabled(enabledDataDynamicBooleanValueUnboxed);
        }
        // Text is set for a label change or a full invalidate, and a null label is passed through
        // to the adapter.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.labelView, label);
        }
    }

    public final void setEnabledData(LiveData enabledData) {
        // Registration happens before the field is stored, so observation switches to the new
        // LiveData. Passing null clears slot 0.
        updateLiveDataRegistration(0, enabledData);
        this.enabledData = enabledData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    public final void setLabel(String label) {
        this.label = label;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(98);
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
