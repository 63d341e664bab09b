package app.dashboard2

import com.valviren.mpp.domain.dashboard.uimodels.CertificateRedirectBehaviour
import com.valviren.mpp.domain.dashboard.uimodels.DashboardComponentData

/**
 * Bundles the core skills card data with the click callbacks; the certificate callback takes the
 * card's redirect behaviour.
 */
data class CoreSkillsScoreCardViewModelImpl(
    override val cardData: DashboardComponentData.ScoreSectionData.CoreSkillsCardData,
    val onStartTestClicked: () -> Unit,
    val onCertificateClicked: (CertificateRedirectBehaviour) -> Unit,
) : CoreSkillsScoreCardViewModel {
    /** Opens the scored sitting's certificate as its redirect behaviour says. */
    fun onViewCertificateClicked(cardData: DashboardComponentData.ScoreSectionData.CoreSkillsCardData.ScoredData) =
        onCertificateClicked(cardData.certificateRedirectBehaviour)
}
