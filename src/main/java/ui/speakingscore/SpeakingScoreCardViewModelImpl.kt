/*
 * Holds one speaking score card's data and two click callbacks. onViewCertificateClicked takes the
 * scored data as a parameter, which shadows the cardData property, and passes its redirect
 * behaviour to onCertificateClicked.
 */
package ui.speakingscore

import com.valviren.mpp.domain.dashboard.uimodels.CertificateRedirectBehaviour
import com.valviren.mpp.domain.dashboard.uimodels.DashboardComponentData

data class SpeakingScoreCardViewModelImpl(
  val cardData: DashboardComponentData.ScoreSectionData.SpeakingCardData,
  val onStartTestClicked: () -> Unit,
  val onCertificateClicked: (CertificateRedirectBehaviour) -> Unit
) : SpeakingScoreCardViewModel {
  /** Opens the scored sitting's certificate as its redirect behaviour says. */
  fun onViewCertificateClicked(cardData: DashboardComponentData.ScoreSectionData.SpeakingCardData.SpeakingScoredData) =
    onCertificateClicked(cardData.certificateRedirectBehaviour)
}
