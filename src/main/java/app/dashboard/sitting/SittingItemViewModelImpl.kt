/*
 * Wraps one dashboard sitting's data and an event callback as a FragmentObserver. Its card type is
 * fixed once, when the object is built, from the certifiable flag and the assessment skill type.
 */
package app.dashboard.sitting

import app.dashboard.CardType
import app.flow.sittings.TestFormat as DashboardTestFormat
import app.events2.DashboardEvent as DashboardComponentEvent
import com.valviren.mpp.domain.dashboard.uimodels.DashboardComponentData

data class SittingItemViewModelImpl(
    val data: DashboardComponentData.SittingData,
    val onEventTriggered: (DashboardComponentEvent) -> Unit,
) : FragmentObserver {
    // Resolved once at construction time
    private val cardType: CardType =
        if (data.isCertifiable) {
            // A certifiable sitting maps to the plain sitting card for its format, so a
            // certifiable speaking sitting gives SITTING_CARD_SPOKEN. UNKNOWN throws
            // IllegalStateException through error, so the constructor itself fails.
            when (data.assessmentSkillType) {
                DashboardTestFormat.SPEAKING -> CardType.SITTING_CARD_SPOKEN
                DashboardTestFormat.WRITING -> CardType.SITTING_CARD_WRITING
                DashboardTestFormat.CORE_SKILLS -> CardType.SITTING_CARD_CORE
                DashboardTestFormat.UNKNOWN -> error("Attempting to convert unknown assessment skill type to DashboardComponentType")
            }
        } else {
            // An uncertifiable sitting gets the UNCERTIFIABLE variant of the same format, and
            // UNKNOWN fails construction in the same way.
            when (data.assessmentSkillType) {
                DashboardTestFormat.SPEAKING -> CardType.SITTING_CARD_UNCERTIFIABLE_SPOKEN
                DashboardTestFormat.WRITING -> CardType.SITTING_CARD_UNCERTIFIABLE_WRITING
                DashboardTestFormat.CORE_SKILLS -> CardType.SITTING_CARD_UNCERTIFIABLE_CORE
                DashboardTestFormat.UNKNOWN -> error("Attempting to convert unknown assessment skill type to DashboardComponentType")
            }
        }

    override val type: CardType
        get() = cardType
}
