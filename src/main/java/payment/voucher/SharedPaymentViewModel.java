package payment.voucher;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.valviren.mpp.domain.payment.interactors.VoucherPaymentInteractor;

public final class SharedPaymentViewModel extends ViewModel implements VoucherViewState {
    // region Companion Object

    public static final SharedPaymentViewModelCompanion Companion = new SharedPaymentViewModelCompanion();

    // endregion

    // region L o c a l   F i e l d s

    public final VoucherPaymentInteractor voucherPaymentInteractor;
    public final SubmitVoucherListener voucherValidationHelper;
    public final VoucherActionRunner actionOne;
    public final VoucherActionRunner actionTwo;
    public final VoucherActionRunner actionThree;
    public final MutableLiveData mutableUiState;
    public final LiveData uiState;

    // endregion

    // region L i v e   D a t a   &   S t a t e

    public final MutableLiveData uiStateLiveData;

    // endregion

    // region Constructors

    public  SharedPaymentViewModel(SavedStateHandle savedStateHandle,
                                   VoucherPaymentInteractor voucherPaymentInteractor) {

        this.voucherPaymentInteractor = voucherPaymentInteractor;
        this.voucherValidationHelper  = new SubmitVoucherListener(this);
        // The int argument tells the three runners apart (0, 1, 2).
        this.actionOne                = new VoucherActionRunner(this, 0);
        this.actionTwo                = new VoucherActionRunner(this, 1);
        this.actionThree              = new VoucherActionRunner(this, 2);
        this.mutableUiState           = new MutableLiveData();


        // Both this call and the reset below use the same key, so they must stay identical.
        MutableLiveData data =
                savedStateHandle.getLiveData("KEY_UI_STATE_VOUCHER_VALIDATION", VoucherIdleState.INSTANCE);


        this.uiStateLiveData = data;

        // A restored loading state falls back to idle
        Object v = data.getValue();
        // Only the saved handle is reset; the value read here is not used again in the
        // constructor.
        if (v instanceof VoucherLoadingState){
            savedStateHandle.set("KEY_UI_STATE_VOUCHER_VALIDATION", VoucherIdleState.INSTANCE);

        }

        // uiState is derived from uiStateLiveData, not from mutableUiState.
        this.uiState = Transformations.map(uiStateLiveData,
                new VoucherInputStateMapper());
    }

    // endregion

}
