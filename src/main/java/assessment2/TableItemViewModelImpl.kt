/*
 * A card model of type SCORE_EXPLANATION_TABLE whose category is the TestFormat it was built with.
 */
package assessment2

import app.dashboard.CardType
import app.flow.sittings.TestFormat

data class TableItemViewModelImpl(
    private val assessmentSkillType: TestFormat
): CategorizedItem {
    override val type: CardType = CardType.SCORE_EXPLANATION_TABLE
    override fun getCategory(): TestFormat = assessmentSkillType
}
