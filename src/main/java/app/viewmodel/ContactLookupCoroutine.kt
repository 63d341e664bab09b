/*
 * Looks up device info through the view model's interactor and posts exactly one event to its
 * errors LiveData. Success carries the data in a TriggerContactEvent, and an error posts
 * PaymentErrorNone.
 */
package app.viewmodel

import com.valviren.mpp.domain.core.models.ResultWrapper
import event.asEvent

class ContactLookupCoroutine(private val viewModel: PaymentErrorViewModel) {
    suspend operator fun invoke() {
        when (val deviceInfo = viewModel.paymentErrorInteractor.getDeviceInfo()) {
            is ResultWrapper.Success -> {
                // postValue can be called off the main thread; the value is delivered on it.
                viewModel.errors.postValue(
                    TriggerContactEvent(
                        deviceInfo.data
                    ).asEvent()
                )
            }

            is ResultWrapper.Error -> {
                viewModel.errors.postValue(
                    PaymentErrorNone.INSTANCE.asEvent()
                )
            }
        }
    }
}
