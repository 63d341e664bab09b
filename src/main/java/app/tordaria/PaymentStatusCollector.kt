package app.tordaria

import kotlinx.coroutines.flow.emitAll
import payment.PaymentViewModel

class PaymentStatusCollector(private val host: PaymentViewModel) {
    /**
     * Emits the flow returned by the host into the host's shared event flow.
     */
    suspend fun collectStatus() {
        host.eventFlow.emitAll(host.observeHeader())
    }
}
