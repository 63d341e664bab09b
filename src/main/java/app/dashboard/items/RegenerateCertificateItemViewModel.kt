/*
 * A dashboard card model whose action sends a DisplayCertificateGenerationFlowEvent, carrying the
 * product and sitting ids from its data, to the supplied callback.
 */
package app.dashboard.items

import app.dashboard.CardType
import app.events2.DisplayCertificateGenerationFlowEvent
import com.valviren.mpp.domain.dashboard.uimodels.DashboardComponentData

data class RegenerateCertificateItemViewModelImpl(
        private val data: DashboardComponentData.RegenerateCertificateData,
        private val onEventTriggered: (Any?) -> Unit) : ActionCallback {
    override val type = CardType.REGENERATE_CERTIFICATE_CARD
    override fun onAction() {
        onEventTriggered(DisplayCertificateGenerationFlowEvent(data.productId, data.sittingId))
    }
}
