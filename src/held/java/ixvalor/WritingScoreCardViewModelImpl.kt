package ixvalor

import com.valviren.mpp.domain.dashboard.uimodels.DashboardComponentData

/**
 * Bundles the writing card data with the start-test and certificate callbacks; the certificate
 * callback accepts a null id.
 */
internal data class WritingScoreCardViewModelImpl(
    val cardData: DashboardComponentData.ScoreSectionData.IxvaLorData,
    val onStartTestClicked: () -> Unit,
    val onCertificateClicked: (String?) -> Unit
) : WritingScoreCardViewModel
