package app.paymentbinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.f_2;
import androidx.databinding.r_2;
import androidx.lifecycle.LiveData;

import app.adapters.TextBindingAdapter;

/**
 * Binding for a text label whose enabled state follows a Boolean live data.
 */
public final class PaymentTextBinding extends r_2 {

    public static final int NONE;
    public final AppCompatTextView labelView;
    public LiveData enabledData;
    public String label;
    // Dirty bits: 0x1 enabledData, 0x2 label, 0x4 everything.
    public long mDirtyFlags;

    static {
        NONE = 0;
    }

    public PaymentTextBinding(f_2 bindingComponent, View root, AppCompatTextView labelView) {
        super(1, root, bindingComponent);
        this.labelView = labelView;
    }

    @Override
    public final boolean a0(int variableId, Object variable) {
        boolean variableSet = true;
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
    public final boolean t(int localFieldId, int fieldId, Object object) {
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
    public final void c() {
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

            if ((dirtyFlags & 0x5L) != 0) {
                if (enabledData != null) {
                    enabledDataGetValue = (Boolean) enabledData.getValue();
                }
                // A null live data or value unboxes to false, which disables the label.
                enabledDataDynamicBooleanValueUnboxed = r_2.X(enabledDataGetValue);
            }
        }
        // 0x5 is the enabledData bit or the full bit; the text itself is refreshed only by 0x6.
        if ((dirtyFlags & 0x5L) != 0) {
            this.labelView.setEnabled(enabledDataDynamicBooleanValueUnboxed);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextBindingAdapter.setText(this.labelView, label);
        }
    }

    public final void setEnabledData(LiveData enabledData) {
        // The observer is moved to the new live data before the field is stored, so a swap stops
        // the old source from marking this binding dirty.
        b0(0, enabledData);
        this.enabledData = enabledData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        b(42);
        super.G();
    }

    public final void setLabel(String label) {
        this.label = label;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        b(98);
        super.G();
    }

    @Override
    public final boolean i() {
        synchronized(this) {
            if (mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void k() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        super.G();
    }
}
