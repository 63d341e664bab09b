/*
 * Sandbox card model of type RESEND_ANSWERS_CARD; executing it has no effect.
 */
package sandbox.mock

import app.cards.CardAction
import app.dashboard.CardType

internal data class MockResendAnswersItemViewModel(
    override val type: CardType = CardType.RESEND_ANSWERS_CARD,
) : CardAction {
    override fun execute() {
    }
}
