/*
 * Exposes the certificate type for one order as LiveData, skipping null values from the use case's
 * flow, and mirrors a shared flow of exam flow events as LiveData.
 */
package app.certificate.images

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import flows.CurrencyProvider
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filterNotNull

internal class CertificateVerifyViewModel(
    orderId: String,
    imageTypeUseCaseHolder: CertificateImageTypeUseCaseHolder,
) : ViewModel() {

    val typeState: LiveData<CertificateVerifyState> = CurrencyProvider(
        imageTypeUseCaseHolder.retrievalUseCase
            .getTypeByOrderId(orderId)
            .filterNotNull(),
        5
    )
        .asLiveData() as LiveData<CertificateVerifyState>

    /**
     * With no replay, an event emitted while eventsState has no active observer is dropped.
     */
    val events = MutableSharedFlow<ExamFlowEvent>()
    val eventsState = events
        .asLiveData()
}
