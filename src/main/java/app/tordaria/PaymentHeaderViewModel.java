package app.tordaria;

import androidx.lifecycle.ViewModelKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import payment.HeaderFlowForwarder;
import payment.PaymentViewModel;

import com.valviren.mpp.domain.payment.interactors.PaymentHeaderInteractor;

/**
 * Behaves as PaymentViewModel with the same three arguments; its one addition is the coroutine
 * that HeaderFlowForwarder runs, which follows the pending order's header from the start.
 */
public final class PaymentHeaderViewModel extends PaymentViewModel {
    public PaymentHeaderViewModel(PaymentHeaderInteractor paymentHeaderInteractor, String paymentSDKMode, String securityMode) {
        super(paymentHeaderInteractor, paymentSDKMode, securityMode);
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> new HeaderFlowForwarder(this).forward(continuation));
    }
}
