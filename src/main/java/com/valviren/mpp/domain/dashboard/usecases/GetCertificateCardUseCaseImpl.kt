/*
 * Works out which certificate screen a dashboard card should open for a sitting, and returns that
 * single CertificateRedirectBehaviour wrapped in a one-value flow. getCertificateCardBehaviour
 * reads the scored sitting, then the sitting's successful orders, then the full order record. Any
 * lookup that yields nothing logs an exception and returns an ErrorRedirect. Once an order is
 * known, regeneration is checked first, then the GetCertificateCardUseCaseKt status helpers in a
 * fixed order: generation, presentation, pending verification. All work happens inside the suspend
 * call, so the returned flow never emits a later update.
 */
package com.valviren.mpp.domain.dashboard.usecases

import app.ui.util.toAssessmentSkill
import com.valviren.mpp.domain.core.models.DataState
import com.valviren.kmp.core.domain.models.SecurityMode
import com.valviren.mpp.domain.certificatestore.models.NoCertificateFoundResultWrapper
import com.valviren.mpp.domain.certificatestore.models.getTierType
import com.valviren.mpp.domain.certificatestore.repositories.CertificateGenerationRepository
import com.valviren.mpp.domain.core.errors.handleError
import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.core.repositories.SittingsRepository
import com.valviren.mpp.domain.core.usecases.isInvalidated
import com.valviren.mpp.domain.dashboard.uimodels.CertificateRedirectBehaviour
import com.valviren.mpp.domain.payment.models.Order
import com.valviren.mpp.domain.payment.repositories.OrdersRepository
import app.core.model.CrashReportingProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOf
import app.core.crypto.CertificateRegeneration
import app.core.crypto.SittingInvalidated

class GetCertificateCardUseCaseImpl(
    private val sittingsRepository: SittingsRepository,
    private val ordersRepository: OrdersRepository,
    private val crashReportingProvider: CrashReportingProvider,
    private val certGenRepository: CertificateGenerationRepository
) : GetCertificateCardUseCase {

    /**
     * Each repository flow is read only for its first emission via firstOrNull. A flow that
     * completes empty, or whose first value is not a success state, is treated as a failure.
     */
    override suspend fun getCertificateCardBehaviour(sittingId: String): Flow<CertificateRedirectBehaviour> {
        // get status from sittings provider
        val scoredSittingDto = sittingsRepository.getScoredSittingFlow(sittingId)
            .handleError(crashReportingProvider).firstOrNull() ?: run {
            val error = "Failed to resolve sitting ID $sittingId"
            crashReportingProvider.logException(
                Throwable(error)
            )
            return flowOf(CertificateRedirectBehaviour.ErrorRedirect(error, sittingId))
        }

        // Invalidated or expired sittings are settled before any order is fetched, and their
        // stored certificate data is cleared under a SittingInvalidated key built from the
        // sitting's own id.
        if (scoredSittingDto.isInvalidated() || scoredSittingDto.isExpired()) {
            certGenRepository.clearStoredData(SittingInvalidated(scoredSittingDto.id))
            return flowOf(CertificateRedirectBehaviour.TortaLiaRedirect)
        }

        // Only a DataState.Content value yields a list. Any other first state, or no emission at
        // all, leaves orders null and ends in the error branch. An empty list is distinct from
        // null and means no successful order exists.
        val orders = ordersRepository.getSuccessfulOrdersBySittingId(sittingId)
            .handleError(crashReportingProvider)
            .firstOrNull()?.let { (it as? DataState.Content<out List<Order>>)?.data }

        if (orders == null) {
            val error = "Failed to retrieve order for $sittingId"
            crashReportingProvider.logException(
                Throwable(error)
            )
            return flowOf(CertificateRedirectBehaviour.ErrorRedirect(error, sittingId))
        }

        // without an order the sitting is either offered for purchase or reported as not certifiable
        val order = if (orders.isEmpty()) {
            // isCertifiable decides between offering a purchase and showing the not-certifiable
            // screen; a missing securityMode is passed on as SecurityMode.UNKNOWN.
            if (scoredSittingDto.isCertifiable()) {
                return flowOf(CertificateRedirectBehaviour.CertificatePurchaseRedirect(sittingId))
            } else {
                return flowOf(
                    CertificateRedirectBehaviour.NotCertifiableSittingRedirect(
                        toAssessmentSkill(scoredSittingDto.assessmentSkills),
                        scoredSittingDto.securityMode ?: SecurityMode.UNKNOWN
                    )
                )
            }
        } else {
            // Only the first successful order is used, and its id is re-queried through getOrder.
            // The later reads of isRegenAvailable, certificateStatus and productId therefore come
            // from that fetch, not from the list entry.
            val order = orders.first()
            val result = ordersRepository.getOrder(order.orderId)
                .handleError(crashReportingProvider)
                .firstOrNull()?.let { (it as? ResultWrapper.Success<Order>)?.data }

            result ?: run {
                val error = "Failed to retrieve order for orderId ${order.orderId}"
                crashReportingProvider.logException(
                    Throwable(error)
                )
                return flowOf(CertificateRedirectBehaviour.ErrorRedirect(error, sittingId))
            }
            result
        }

        // Regeneration takes precedence over every status check. When isRegenAvailable is true,
        // stored data is cleared under a CertificateRegeneration key and the user goes straight to
        // generation, whatever the statuses are.
        if (order.isRegenAvailable) {
            certGenRepository.clearStoredData(CertificateRegeneration(sittingId))
            return flowOf(
                CertificateRedirectBehaviour.CertificateGenerationRedirect(
                    order.productId,
                    order.sittingId
                )
            )
        } else {
            // check status if available for generation
            if (
                isCertificateAvailableForGeneration(
                    sittingStatus = scoredSittingDto.status,
                    certificateStatus = order.certificateStatus
                )
            ) {
                return flowOf(
                    CertificateRedirectBehaviour.CertificateGenerationRedirect(
                        order.productId,
                        order.sittingId
                    )
                )
            }

            // check if status available for presentation
            val productType = getTierType(orders.first().productName)
            // The tier comes from the first list entry's productName, not from the re-fetched
            // order. Example: a VERIFIED sitting with an AVAILABLE certificate matches here for
            // any tier; COMPLETED with AVAILABLE matches only for TIER_1 and otherwise falls
            // through to the verification check.
            if (
                isCertificateAvailableForPresentation(
                    sittingStatus = scoredSittingDto.status,
                    certificateStatus = order.certificateStatus,
                    productType = productType
                )
            ) {
                // Success gives the path. NoCertificateFoundResultWrapper and Error both give
                // null, and Error is also logged as a non-fatal event, so either case ends in the
                // ErrorRedirect below.
                val path = certGenRepository
                    .getCertificateFilePath(order.sittingId, order.productId)
                    .let { result ->
                        when (result) {
                            is ResultWrapper.Success -> result.data
                            is NoCertificateFoundResultWrapper -> null
                            is ResultWrapper.Error -> {
                                crashReportingProvider.logNonFatalEvent(null, result.throwable)
                                null
                            }
                        }
                    }
                // This return covers both outcomes, so once presentation is allowed the
                // verification check is never reached.
                return path?.let {
                    flowOf(
                        CertificateRedirectBehaviour.CertificatePresentationRedirect(
                            certificateFilePath = it,
                            sittingId = sittingId,
                            orderId = order.orderId,
                            assessmentSkillType = scoredSittingDto.assessmentSkills.first()
                        )
                    )
                } ?: run {
                    val error = "Unable to find certificate path for order id ${order.orderId}"
                    crashReportingProvider.logException(
                        Throwable(error)
                    )
                    flowOf(CertificateRedirectBehaviour.ErrorRedirect(error, sittingId))
                }
            }

            // check if status available for verification
            if (
                isCertificatePendingVerification(
                    sittingStatus = scoredSittingDto.status,
                    certificateStatus = order.certificateStatus
                )
            ) {
                return flowOf(CertificateRedirectBehaviour.CertificateVerifyRedirect(order.orderId))
            }

            // Reached only when no status helper matches, for example a VERIFIED sitting whose
            // certificate is still PENDING.
            val error =
                "Redirect cannot be evaluated certificate status ${order.certificateStatus}" +
                    "order id ${order.orderId} sitting status ${scoredSittingDto.status} "
            crashReportingProvider.logException(
                Throwable(error)
            )
            return flowOf(CertificateRedirectBehaviour.ErrorRedirect(error, sittingId))
        }
    }
}
