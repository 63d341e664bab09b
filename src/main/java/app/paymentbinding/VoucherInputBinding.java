/*
 * Binds a voucher view state to a voucher input view: four listeners and the current input state.
 * setVoucherState marks bit 0x2 and requests a rebind. executeBindings casts the state to
 * SharedPaymentViewModel, registers its uiState LiveData in slot 0 and pushes that value to the
 * view; on a new state it also wires the listeners. Later uiState changes arrive through
 * onFieldChange as bit 0x1, which refreshes only the input state.
 */
package app.paymentbinding;


import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.valviren.features.payments.providers.vouchers.voucherinputview.VoucherInputView;

import app.payments.voucher.VoucherInputState;
import payment.voucher.SharedPaymentViewModel;
import payment.voucher.SubmitVoucherListener;
import payment.voucher.VoucherActionRunner;
import payment.voucher.VoucherViewState;

public final class VoucherInputBinding extends ViewDataBinding {

    public static final int NONE;
    public final VoucherInputView voucherInputView;
    public VoucherViewState voucherState;
    // Dirty bits: 0x1 input state live data, 0x2 voucherState, 0x4 everything.
    public long mDirtyFlags;

    static {
        NONE = 0;
    }

    public VoucherInputBinding(DataBindingComponent bindingComponent, View root, VoucherInputView voucherInputView) {
        // One local field slot is reserved, for the state's uiState LiveData. The constructor sets
        // no dirty bits.
        super(bindingComponent, root, 1);
        this.voucherInputView = voucherInputView;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 105 is handled; other ids return false.
        if (105 == variableId) {
            setVoucherState((VoucherViewState) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeVoucherStateVoucherInputStateLiveData((LiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeVoucherStateVoucherInputStateLiveData(LiveData voucherStateVoucherInputStateLiveData, int fieldId) {
        // A LiveData slot reports value changes with field id 0, and only that case marks bit 0x1.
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
        VoucherInputState voucherStateVoucherInputStateLiveDataValue = null;
        SubmitVoucherListener voucherStateSubmitVoucherListener = null;
        VoucherViewState voucherState = this.voucherState;
        VoucherActionRunner voucherStateInputRequestListener = null;
        VoucherActionRunner voucherStateRemoveCodeListener = null;
        VoucherActionRunner voucherStateContinueListener = null;
        LiveData voucherStateVoucherInputStateLiveDataObject = null;
        if ((dirtyFlags & 0x7L) != 0) {

            // This path runs on any bit, so that a new voucher state (0x2) replaces the LiveData
            // registered in slot 0.
            if ((dirtyFlags & 0x7L) != 0) {
                if (voucherState != null) {
                    // The cast requires the runtime object to be a SharedPaymentViewModel. Any
                    // other VoucherViewState throws ClassCastException here.
                    voucherStateVoucherInputStateLiveDataObject = ((SharedPaymentViewModel) voucherState).uiState;
                }
                // A null voucher state registers null, which drops observation of any earlier
                // uiState.
                updateLiveDataRegistration(0, voucherStateVoucherInputStateLiveDataObject);


                if (voucherStateVoucherInputStateLiveDataObject != null) {
                    voucherStateVoucherInputStateLiveDataValue = (VoucherInputState) voucherStateVoucherInputStateLiveDataObject.getValue();
                }
            }
            // Listeners are read only for 0x2 or the full bit 0x4. A uiState-only change (0x1)
            // leaves the view's listeners as they were.
            if ((dirtyFlags & 0x6L) != 0) {
                if (voucherState != null) {
                    SharedPaymentViewModel sharedViewModel = (SharedPaymentViewModel) voucherState;
                    // Field mapping: voucherValidationHelper is the submit listener, actionThree
                    // the input-request listener, actionTwo the remove-code listener and actionOne
                    // the continue listener.
                    voucherStateSubmitVoucherListener = sharedViewModel.voucherValidationHelper;
                    voucherStateInputRequestListener = sharedViewModel.actionThree;
                    voucherStateRemoveCodeListener = sharedViewModel.actionTwo;
                    voucherStateContinueListener = sharedViewModel.actionOne;
                }
            }
        }
        // With a null voucher state, all four listeners are set to null.
        if ((dirtyFlags & 0x6L) != 0) {
            this.voucherInputView.setOnContinueListener(voucherStateContinueListener);
            this.voucherInputView.setOnInputRequestListener(voucherStateInputRequestListener);
            this.voucherInputView.setOnRemoveCodeListener(voucherStateRemoveCodeListener);
            this.voucherInputView.setOnSubmitVoucherListener(voucherStateSubmitVoucherListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The input state is pushed on any dirty bit. It is null when the state, its LiveData
            // or the value is null.
            this.voucherInputView.setState(voucherStateVoucherInputStateLiveDataValue);
        }
    }

    public final void setVoucherState(VoucherViewState voucherState) {
        this.voucherState = voucherState;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(105);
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
