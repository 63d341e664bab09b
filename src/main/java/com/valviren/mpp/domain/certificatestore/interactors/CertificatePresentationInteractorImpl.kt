/*
 * Builds what a certificate screen shows for a paid order. It reads the successful order, then
 * that order's scored sitting, then the certificate file path from the generation repository. Each
 * order emission becomes one CertificatePresentationData. A separate flow works out share-code
 * availability from the sitting's assessment section. Share logging and LinkedIn data are passed
 * straight to their logger and use case.
 */
package com.valviren.mpp.domain.certificatestore.interactors

import com.valviren.mpp.domain.analytics.usecases.AnalyticsShareLogger
import com.valviren.mpp.domain.certificatestore.models.CertificatePresentationData
import com.valviren.mpp.domain.certificatestore.models.LinkedinCertificateData
import com.valviren.mpp.domain.certificatestore.repositories.CertificateGenerationRepository
import com.valviren.mpp.domain.certificatestore.usecases.GetLinkedinCertDataUseCase
import com.valviren.mpp.domain.core.models.toResult
import com.valviren.mpp.domain.core.repositories.SittingsRepository
import com.valviren.mpp.domain.payment.repositories.OrdersRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import app.core.model.CrashReportingProvider
import app.flow.sittings.TestSection
import app.ui.util.toAssessmentSkill

class CertificatePresentationInteractorImpl(
    private val ordersRepository: OrdersRepository,
    private val crashReportingProvider: CrashReportingProvider,
    private val sittingsRepository: SittingsRepository,
    private val analyticsShareLogger: AnalyticsShareLogger,
    private val GetLinkedinCertDataUseCase: GetLinkedinCertDataUseCase,
    private val certificateGenerationRepository: CertificateGenerationRepository,
) : CertificatePresentationInteractor {

    override suspend fun certificateShared(channel: String) {
        analyticsShareLogger.logShareCertificate(channel)
    }

    /**
     * Emits nothing until a non-null successful order arrives; the sitting is read once per order
     * emission, so later sitting updates are not reflected here.
     */
    override fun getDataFlow(orderId: String): Flow<CertificatePresentationData> {
        return ordersRepository.getSuccessfulOrder(orderId = orderId)
            .filterNotNull()
            .map { order ->
                val sitting = sittingsRepository.getScoredSittingFlow(sittingId = order.sittingId)
                    .filterNotNull()
                    .first()
                val assessmentSection = toAssessmentSkill(sitting.assessmentSkills)
                // Only a CORE section enables shared connect, so a SPEAKING sitting gives false
                // here but true in isShareConnectCodeAvailable.
                val isSittingSuccessful = assessmentSection == TestSection.CORE
                // getOrThrow turns a failed path lookup into an exception, which the catch below
                // handles.
                val certificateData = certificateGenerationRepository.getCertificateFilePath(
                    sittingId = sitting.id,
                    productId = order.productId
                ).toResult().getOrThrow()
                CertificatePresentationData(
                    certificatePath = certificateData,
                    isSharedConnectAvailable = isSittingSuccessful,
                )
            }
            .catch {
                crashReportingProvider.logNonFatalEvent(
                    null,
                    Throwable("Error getting certificate file path for order $orderId : ${it.message}")
                )
            }
    }

    override suspend fun getLinkedinCertificateData(orderId: String): Result<LinkedinCertificateData> {
        return GetLinkedinCertDataUseCase.getLinkedinCertificateData(orderId = orderId)
    }

    override fun isShareConnectCodeAvailable(orderId: String): Flow<Boolean> {
        return ordersRepository.getSuccessfulOrder(orderId = orderId)
            .filterNotNull()
            .flatMapLatest { order -> sittingsRepository.getScoredSittingFlow(sittingId = order.sittingId) }
            .filterNotNull()
            .map { toAssessmentSkill(it.assessmentSkills) }
            .map { assessmentSkill ->
                assessmentSkill == TestSection.CORE || assessmentSkill == TestSection.SPEAKING || assessmentSkill == TestSection.WRITING
            }
    }
}
