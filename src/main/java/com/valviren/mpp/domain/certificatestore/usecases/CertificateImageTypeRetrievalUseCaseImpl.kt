/*
 * Works out which certificate image an order should show by combining the tier found in the
 * order's product name with the assessment skill of its scored sitting. getTypeByOrderId waits for
 * a successful order and reads its sitting once. It then gets the tier from getTierType and the
 * image from getCertificateImage, and emits null when no pairing exists. getTypeByProductName does
 * not use the sitting: it matches exact product-name keys and reports any unknown name to crash
 * reporting as a failed Result.
 */
package com.valviren.mpp.domain.certificatestore.usecases

import app.core.model.CrashReportingProvider
import app.ui.util.toAssessmentSkill
import app.flow.sittings.TestSection
import com.valviren.kmp.core.data.dtos.SittingDto
import com.valviren.mpp.domain.certificatestore.models.ProductType
import com.valviren.mpp.domain.core.repositories.SittingsRepository
import com.valviren.mpp.domain.core.uimodels.CertificateImageType
import com.valviren.mpp.domain.payment.repositories.OrdersRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow

class CertificateImageTypeRetrievalUseCaseImpl(
    private val ordersRepository: OrdersRepository,
    private val sittingsRepository: SittingsRepository,
    private val crashReportingProvider: CrashReportingProvider
) : CertificateImageTypeRetrievalUseCase {

    override fun getTypeByOrderId(orderId: String): Flow<CertificateImageType?> = flow {
        // filterNotNull().first() suspends until the repository emits a non-null order, so nothing
        // is emitted while the order is absent.
        val order = ordersRepository.getSuccessfulOrder(orderId).filterNotNull().first()
        val productName = order.productName
        // Only the first sitting value is taken; if the sitting flow completes without emitting,
        // sitting is null and the emitted result is null.
        val sitting = sittingsRepository.getScoredSittingFlow(order.sittingId).firstOrNull()
        // The nullable cast and safe calls let a missing sitting or missing skills become a null
        // skill instead of reaching toAssessmentSkill.
        val assessmentSkill = (sitting as SittingDto?)?.assessmentSkills?.let(::toAssessmentSkill)
        val tierType = getTierType(productName)

        // The result is null when the skill is absent or when getCertificateImage has no image for
        // the skill and tier pair.
        val certificateImage = if (assessmentSkill == null) null else getCertificateImage(assessmentSkill, tierType)
        emit(certificateImage)
    }

    /**
     * Matching is exact and case-sensitive: "tier2_writing" gives TIER_2_WRITING, while "Tier2"
     * falls to the failure branch.
     */
    override fun getTypeByProductName(productName: String): Result<CertificateImageType> = when(productName) {
        "tier1_spoken" -> Result.success(CertificateImageType.TIER_1_SPOKEN)
        "tier1" -> Result.success(CertificateImageType.TIER_1_CORE)
        "tier2_spoken" -> Result.success(CertificateImageType.TIER_2_SPOKEN)
        "tier2_writing" -> Result.success(CertificateImageType.TIER_2_WRITING)
        "tier2" -> Result.success(CertificateImageType.TIER_2_CORE)
        "tier3_spoken" -> Result.success(CertificateImageType.TIER_3_SPOKEN)
        "tier3_writing" -> Result.success(CertificateImageType.TIER_3_WRITING)
        "tier3" -> Result.success(CertificateImageType.TIER_3_CORE)
        else -> {
            val message = "Certificate type not found for productName = $productName"
            // The event is logged before the failure is returned, and the returned Throwable
            // carries the same message.
            crashReportingProvider.logNonFatalEvent(null, Throwable(message))
            Result.failure(Throwable(message))
        }
    }

    /**
     * The tiers are checked in order 1, 2, 3 and the first match wins, so a name containing
     * several tier names resolves to the earliest; a name containing none maps to UNKNOWN.
     */
    private fun getTierType(productName: String): ProductType = when {
        productName.contains(ProductType.TIER_1.productName) -> ProductType.TIER_1
        productName.contains(ProductType.TIER_2.productName) -> ProductType.TIER_2
        productName.contains(ProductType.TIER_3.productName) -> ProductType.TIER_3
        else -> ProductType.UNKNOWN
    }

    private fun getCertificateImage(
        assessmentUIType: TestSection,
        productType: ProductType
    ): CertificateImageType? = when (assessmentUIType) {
        TestSection.SPEAKING -> when (productType) {
            ProductType.TIER_1 -> CertificateImageType.TIER_1_SPOKEN
            ProductType.TIER_2 -> CertificateImageType.TIER_2_SPOKEN
            ProductType.TIER_3 -> CertificateImageType.TIER_3_SPOKEN
            else -> null
        }

        TestSection.CORE -> when (productType) {
            ProductType.TIER_1 -> CertificateImageType.TIER_1_CORE
            ProductType.TIER_2 -> CertificateImageType.TIER_2_CORE
            ProductType.TIER_3 -> CertificateImageType.TIER_3_CORE
            else -> null
        }

        // There is no tier 1 writing image, so WRITING with TIER_1 yields null, as does any
        // section other than SPEAKING, CORE and WRITING.
        TestSection.WRITING -> when (productType) {
            ProductType.TIER_2 -> CertificateImageType.TIER_2_WRITING
            ProductType.TIER_3 -> CertificateImageType.TIER_3_WRITING
            else -> null
        }

        else -> null

    }
}
