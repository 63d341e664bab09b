/*
 * Dashboard card model offering a certificate for one test format and CEFR level. Its card type is
 * derived from the format during construction. Equality and hashing cover the format, level,
 * redirect behaviour and event callback but leave out the derived type, which follows from the
 * format.
 */
package app.certificate

import app.dashboard.CardItem
import app.dashboard.CardType
import app.events2.DashboardEvent
import app.flow.sittings.CefrLevel
import app.flow.sittings.TestFormat
import com.valviren.mpp.domain.dashboard.uimodels.CertificateRedirectBehaviour

class GetCertificateItemViewModelImpl(
    assessmentSkillType: TestFormat,
    cefrScore: CefrLevel,
    behaviour: CertificateRedirectBehaviour,
    onEventTriggered: (DashboardEvent) -> Unit
) : CardItem {
    val assessmentSkillType: TestFormat
    val cefrScore: CefrLevel
    val behaviour: CertificateRedirectBehaviour
    override val type: CardType
    val onEventTriggered: (DashboardEvent) -> Unit


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetCertificateItemViewModelImpl) return false
        val otherModelImpl: GetCertificateItemViewModelImpl? = other
        // Format and level are compared by reference, so two models are equal only when they hold
        // the same instances.
        if (assessmentSkillType !== otherModelImpl!!.assessmentSkillType) return false
        if (cefrScore !== otherModelImpl!!.cefrScore) return false
        if (behaviour != otherModelImpl!!.behaviour) return false
        // The callback is compared with equals, so models built with separate lambda instances
        // compare unequal even if the lambdas do the same thing.
        return if (onEventTriggered != otherModelImpl!!.onEventTriggered) false else true
    }

    /**
     * Combines the same four fields as equals with the 31 multiplier, which keeps hashing
     * consistent with equality.
     */
    override fun hashCode(): Int {
        var result = assessmentSkillType.hashCode()
        result = 31 * result + cefrScore.hashCode()
        result = 31 * result + behaviour.hashCode()
        return 31 * result + onEventTriggered.hashCode()
    }

    override fun toString(): String {
        return "GetCertificateItemViewModelImpl(assessmentSkillType=" + assessmentSkillType + ", cefrScore=" + cefrScore + ", behaviour=" + behaviour + ", onEventTriggered=" + onEventTriggered + ')'
    }

    init {
        this.assessmentSkillType = assessmentSkillType
        this.cefrScore = cefrScore
        this.behaviour = behaviour
        // CORE_SKILLS maps to GET_CERTIFICATE_CARD_CORE, WRITING to GET_CERTIFICATE_CARD_WRITING
        // and SPEAKING to GET_CERTIFICATE_CARD_SPOKEN. Any other format throws
        // IllegalStateException, so no model can be built for it.
        type =
            when (assessmentSkillType) {
                TestFormat.CORE_SKILLS -> CardType.GET_CERTIFICATE_CARD_CORE
                TestFormat.WRITING -> CardType.GET_CERTIFICATE_CARD_WRITING
                TestFormat.SPEAKING -> CardType.GET_CERTIFICATE_CARD_SPOKEN
                else -> throw IllegalStateException("Attempting to create get certificate item view model for unknown state")
            }
        this.onEventTriggered = onEventTriggered
    }
}
