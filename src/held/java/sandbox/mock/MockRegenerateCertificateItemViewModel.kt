/*
 * Sandbox card model of type REGENERATE_CERTIFICATE_CARD whose dismiss does nothing.
 */
package sandbox.mock

import app.dashboard.CardType
import app.dashboard.items.ActionCallback

internal data class MockRegenerateCertificateItemViewModel(
    override val type: CardType = CardType.REGENERATE_CERTIFICATE_CARD,
) : ActionCallback {
    override fun dismiss() {
    }
}
