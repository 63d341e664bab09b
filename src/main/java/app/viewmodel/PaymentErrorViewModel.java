/*
 * View model that stores the interactor it is given and owns an errors LiveData.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.valviren.mpp.domain.payment.interactors.PaymentErrorInteractor;

public final class PaymentErrorViewModel extends ViewModel {
    public final PaymentErrorInteractor paymentErrorInteractor;
    public final MutableLiveData errors;

    public PaymentErrorViewModel(PaymentErrorInteractor interactor) {
        this.paymentErrorInteractor = interactor;

        // The LiveData is created with no value, so observers get nothing until one is set.
        errors = new MutableLiveData();
    }
}
