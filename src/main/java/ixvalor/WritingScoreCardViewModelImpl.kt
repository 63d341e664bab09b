package ixvalor

import com.valviren.mpp.domain.dashboard.uimodels.CertificateRedirectBehaviour
import com.valviren.mpp.domain.dashboard.uimodels.DashboardComponentData

/**
 * Bundles the writing card data with the start-test and certificate callbacks; the certificate
 * callback takes the card's redirect behaviour.
 */
internal data class WritingScoreCardViewModelImpl(
    val cardData: DashboardComponentData.ScoreSectionData.IxvaLorData,
    val onStartTestClicked: () -> Unit,
    val onCertificateClicked: (CertificateRedirectBehaviour) -> Unit
) : WritingScoreCardViewModel {
    /** Opens the scored sitting's certificate as its redirect behaviour says. */
    fun onViewCertificateClicked(cardData: DashboardComponentData.ScoreSectionData.IxvaLorData.WritingScoredData) =
        onCertificateClicked(cardData.certificateRedirectBehaviour)
}
