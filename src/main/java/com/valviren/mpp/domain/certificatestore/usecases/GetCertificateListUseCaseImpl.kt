/*
 * Builds the current user's certificate list and decides where opening one certificate should
 * lead. getCertificateList loads scored sittings, then successful orders, and returns the first
 * Error unchanged. It then pairs each sitting with an order by sitting id and maps the pair to a
 * list item whose state comes from getCertificateState; invalidated sittings also have their
 * stored data cleared along the way. getItemNavigationBehaviour checks, in order, the "tier3"
 * name, the sitting's regeneration flag and the stored file path. Each check can end the call.
 */
package com.valviren.mpp.domain.certificatestore.usecases

import com.valviren.mpp.domain.certificatestore.models.Certificate
import com.valviren.mpp.domain.certificatestore.models.NoCertificateFoundResultWrapper
import com.valviren.mpp.domain.certificatestore.repositories.CertificateGenerationRepository
import com.valviren.mpp.domain.certificatestore.uimodels.CertificateListItem
import com.valviren.mpp.domain.certificatestore.uimodels.CertificateListingItemRedirectBehaviour
import com.valviren.mpp.domain.certificatestore.uimodels.CertificateState
import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.core.models.toSuccess
import com.valviren.mpp.domain.core.repositories.CrashReportingRepository
import com.valviren.mpp.domain.core.repositories.SittingsRepository
import app.core.crypto.SittingInvalidated
import com.valviren.mpp.domain.core.repositories.UserIdProvider
import com.valviren.mpp.domain.payment.models.Order
import com.valviren.mpp.domain.payment.repositories.OrdersRepository
import com.valviren.mpp.domain.sittings.models.Sitting
import com.valviren.mpp.domain.sittings.models.SittingStatus

class GetCertificateListUseCaseImpl(
    private val certificateGenRepository: CertificateGenerationRepository,
    private val crashReportingRepository: CrashReportingRepository,
    private val sittingsRepository: SittingsRepository,
    private val ordersRepository: OrdersRepository,
    private val userIdProvider: UserIdProvider
) : CertificateListUseCase {

    /**
     * see [CertificateListUseCase]
     */
    override suspend fun getCertificateList(): ResultWrapper<List<CertificateListItem>> {

        // Get all of the user's sittings
        val userId = userIdProvider.getUserId()

        // Sittings are fetched before orders, so if sittings fail, orders are never requested.
        val sittings = when (val sittingsWrapper = sittingsRepository.getScoredSittings(userId)) {
            is ResultWrapper.Success -> sittingsWrapper.data
            is ResultWrapper.Error -> return sittingsWrapper
        }

        // Get all successful orders
        val orders = when (val ordersWrapper = ordersRepository.getSuccessfulOrders()) {
            is ResultWrapper.Success -> ordersWrapper.data
            is ResultWrapper.Error -> return ordersWrapper
        }

        return sittings.map { sitting: Sitting ->

            val order =  orders.firstOrNull {
                // If several orders share a sitting id, only the first counts. With no match,
                // order is null, so productId is null and the state is PURCHASABLE.
                it.sittingId == sitting.id
            }

            // Clear old files when we are handling invalid sittings
            if (sitting.sittingStatus == SittingStatus.INVALIDATED) {
                // This clearing runs inside the map for every invalidated sitting, each time the
                // list is built, not only the first time.
                certificateGenRepository.clearStoredData(SittingInvalidated(sitting.id))
            }

            // Arguments are positional, so their order must match the CertificateListItem
            // constructor.
            CertificateListItem(
                sitting.id,
                sitting.startedAt,
                sitting.englishScore,
                order?.productId,
                getCertificateState(sitting, order)
            )
        }.toSuccess()
    }

    private fun getCertificateState(sitting: Sitting, order: Order? = null): CertificateState {
        // Invalidation outranks a purchase. For example, an invalidated sitting with a matching
        // order gives INVALID, not DOWNLOADABLE.
        return if (sitting.sittingStatus == SittingStatus.INVALIDATED) {
            CertificateState.INVALID
        } else if (order != null) {
            CertificateState.DOWNLOADABLE
        } else {
            CertificateState.PURCHASABLE
        }
    }

    /**
     * see [CertificateListUseCase]
     */
    override suspend fun getItemNavigationBehaviour(
        sittingId: String,
        certificate: Certificate
    ): ResultWrapper<CertificateListingItemRedirectBehaviour> {

        // Tier 3 certificates are always delivered via email
        if (certificate.name == "tier3"){
            // This check comes before any repository call, so "tier3" needs neither a user id nor
            // a sitting lookup.
            return CertificateListingItemRedirectBehaviour.CertificateViaEmailRedirect.toSuccess()
        }

        val userId = userIdProvider.getUserId()

        val sitting = when(val sittingWrapper = sittingsRepository.getScoredSitting(userId, sittingId)) {
            is ResultWrapper.Success -> sittingWrapper.data
            is ResultWrapper.Error -> {
                // Only a failed sitting lookup is reported as a non-fatal event. A file path error
                // further down is returned without logging.
                crashReportingRepository.logNonFatalEvent(sittingWrapper.throwable)
                return sittingWrapper
            }
        }

        // When regeneration is available, generation wins even if a stored file exists, and no
        // file path lookup is made.
        if (sitting.isRegenAvailable) {
            return CertificateListingItemRedirectBehaviour.CertificateGenerationRedirect(
                certificate.id,
                sittingId
            ).toSuccess()
        }

        // Branches match in order. A missing stored file becomes a generation redirect, while any
        // other Error is returned as is.
        return when (
            val certificateFilePathWrapper =
                certificateGenRepository.getCertificateFilePath(sittingId, certificate.id)
        ) {
            is ResultWrapper.Success -> {
                CertificateListingItemRedirectBehaviour.CertificatePresentationRedirect(
                    certificateFilePathWrapper.data
                ).toSuccess()
            }
            is NoCertificateFoundResultWrapper -> {
                // No stored file yet, so redirect to generation
                CertificateListingItemRedirectBehaviour.CertificateGenerationRedirect(
                    certificate.id,
                    sittingId
                ).toSuccess()
            }
            is ResultWrapper.Error -> {
                certificateFilePathWrapper
            }
        }
    }
}
