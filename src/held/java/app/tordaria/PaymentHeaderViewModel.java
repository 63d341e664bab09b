package app.tordaria;

import payment.PaymentViewModel;

import com.valviren.mpp.domain.payment.interactors.PaymentHeaderInteractor;

/**
 * Adds nothing of its own; all behaviour comes from PaymentViewModel with the same three
 * arguments.
 */
public final class PaymentHeaderViewModel extends PaymentViewModel {
    public PaymentHeaderViewModel(PaymentHeaderInteractor paymentHeaderInteractor, String paymentSDKMode, String securityMode) {
        super(paymentHeaderInteractor, paymentSDKMode, securityMode);
    }
}
