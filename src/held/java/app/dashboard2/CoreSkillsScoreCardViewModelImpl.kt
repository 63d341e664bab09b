package app.dashboard2

import com.valviren.mpp.domain.dashboard.uimodels.DashboardComponentData

/**
 * Bundles the core skills card data with the click callbacks; the certificate callback takes a
 * String argument.
 */
data class CoreSkillsScoreCardViewModelImpl(
    val cardData: DashboardComponentData.ScoreSectionData.CoreSkillsCardData,
    val onStartTestClicked: () -> Unit,
    val onCertificateClicked: (String) -> Unit,
) : CoreSkillsScoreCardViewModel
