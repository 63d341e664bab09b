package app.payment5;

import androidx.lifecycle.B0_2;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.l_2;

import com.valviren.mpp.domain.payment.interactors.PaymentSuccessfulInteractor;

import kotlinx.coroutines.Dispatchers;

/**
 * Holds the interactor and a status value built once when the model is created.
 */
public final class PaymentSuccessViewModel extends ViewModel {
    public final PaymentSuccessfulInteractor interactor;
    public final l_2 status;

    public PaymentSuccessViewModel(PaymentSuccessfulInteractor paymentSuccessfulInteractor) {
        this.interactor = paymentSuccessfulInteractor;
        // The status builder runs on the default dispatcher, off the main thread.
        this.status = B0_2.j(Dispatchers.getDefault(), new PaymentSuccessfulFlowCollector(2, null), 2);
    }
}
