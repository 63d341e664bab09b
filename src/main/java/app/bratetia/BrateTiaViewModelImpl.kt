/*
 * Dashboard card item that pairs a CEFR level with explanation text, always typed
 * SCORE_EXPLANATION_TEXT.
 */
package app.bratetia

import app.dashboard.CardItem
import app.dashboard.CardType
import app.flow.sittings.CefrLevel

data class BrateTiaViewModelImpl(
    val cefrScore: CefrLevel,
    val brateTiaBody: String
) : CardItem {
    override val type = CardType.SCORE_EXPLANATION_TEXT
}
