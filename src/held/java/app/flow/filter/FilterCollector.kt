package app.flow.filter

import app.certificate.description.CertificateVisualDescriptionViewModel
import certificatestore.Content
import com.valviren.kmp.core.data.dtos.SittingDto
import com.valviren.mpp.domain.certificatestore.models.CertificatePresentationData
import com.valviren.mpp.domain.payment.models.Order
import requests.OrderIdRequest
import requests.RequestBuilder
import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards each upstream value to [downstream] after a transformation chosen by [mode],
 * matching against [targetId].
 */
class FilterCollector(
    val downstream: FlowCollector<Any?>,
    val targetId: String,
    val mode: Int,
) : FlowCollector<Any?> {

    /**
     * Every branch casts without checking, so an upstream value of the wrong type for this mode
     * throws ClassCastException instead of being skipped.
     */
    override suspend fun emit(value: Any?) {
        val transformed: Any? = when (mode) {
            // Mode 0 expects a RequestBuilder upstream and forwards the result of asking it for
            // the target order id.
            0 -> return PreferenceValueCollector(downstream, targetId).emit(value)
            // First order with the target id, or null
            1 -> (value as List<*>).firstOrNull { (it as Order).orderId == targetId }
            // All orders belonging to the target sitting
            2 -> (value as List<Order>).filter { it.sittingId == targetId }
            // First sitting with the target id, or null
            3 -> (value as List<*>).firstOrNull { (it as SittingDto).id == targetId }

            // The upstream Boolean is paired with the target id; any other value type fails the
            // cast.
            4 -> CertificatePresentationData(targetId, value as Boolean)

            // Emits only when a matching view model is found
            else -> (value as Content).visualDescriptionViewModelList
                .filterIsInstance<CertificateVisualDescriptionViewModel>()
                .firstOrNull { it.certificateId == targetId }
                ?.let { downstream.emit(it) }
                ?.let { return }
                .let { return }
        }
        // Modes 1 and 3 forward null when nothing matches, and mode 2 forwards an empty list; only
        // the default branch suppresses the emission.
        downstream.emit(transformed)
    }
}
