/*
 * View model whose status LiveData comes from the liveData builder on the default dispatcher. The
 * builder's block runs a PaymentSuccessfulFlowCollector with the block's scope and the completed
 * MutableLiveData.
 */
package app.payment5;

import androidx.lifecycle.CoroutineLiveDataKt;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.valviren.mpp.domain.payment.interactors.PaymentSuccessfulInteractor;

import kotlinx.coroutines.Dispatchers;

import paymentsuccess.PaymentSuccessStatus;

public final class PaymentSuccessViewModel extends ViewModel {
    public final PaymentSuccessfulInteractor interactor;
    public final MutableLiveData<PaymentSuccessStatus> completed = new MutableLiveData<>();
    public final LiveData<PaymentSuccessStatus> status;

    public PaymentSuccessViewModel(PaymentSuccessfulInteractor paymentSuccessfulInteractor) {
        this.interactor = paymentSuccessfulInteractor;
        // The block starts only when status gains an active observer. The lambda captures
        // completed, so the collector writes into the same MutableLiveData the view model exposes.
        this.status = CoroutineLiveDataKt.liveData(Dispatchers.getDefault(),
                (scope, continuation) -> new PaymentSuccessfulFlowCollector(scope, completed).run(continuation));
    }
}
