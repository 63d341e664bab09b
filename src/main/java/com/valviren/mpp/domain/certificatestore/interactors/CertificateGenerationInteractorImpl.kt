/*
 * Coordinates certificate generation and display for a sitting and product by combining
 * certificate use cases with the order and sitting repositories. generateCertificate requests
 * generation, then waits for the first non-null successful order. It then emits a single reaction:
 * the downloaded certificate when generation is fulfilled, otherwise a step chosen by the order's
 * tier. The flow-returning methods follow the successful order to its scored sitting to work out
 * the UI section and the certificate file path. The remaining methods pass product and name
 * operations through to the use cases as ResultWrapper values.
 */
package com.valviren.mpp.domain.certificatestore.interactors

import app.core.model.CrashReportingProvider
import app.flow.sittings.TestSection
import app.ui.util.toAssessmentSkill
import com.valviren.mpp.domain.certificatestore.interactors.CertificateGenerationInteractor.CertificateImageFileData
import com.valviren.mpp.domain.certificatestore.models.CertificatePresentationData
import com.valviren.mpp.domain.certificatestore.models.ProductType
import com.valviren.mpp.domain.certificatestore.models.getTierType
import com.valviren.mpp.domain.certificatestore.repositories.CertificateGenerationRepository
import com.valviren.mpp.domain.certificatestore.usecases.CertificateGenerationUseCase
import com.valviren.mpp.domain.certificatestore.usecases.CertificateStoreUseCase
import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.core.models.toResult
import com.valviren.mpp.domain.core.models.toResultOrError
import com.valviren.mpp.domain.core.repositories.SittingsRepository
import com.valviren.mpp.domain.payment.models.Order
import com.valviren.mpp.domain.payment.repositories.OrdersRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

internal class CertificateGenerationInteractorImpl(private val certificateStoreUseCase: CertificateStoreUseCase, private val certificateGenerationUseCase: CertificateGenerationUseCase, private val ordersRepository: OrdersRepository, private val crashReportingProvider: CrashReportingProvider, private val sittingsRepository: SittingsRepository, private val certificateGenerationRepository: CertificateGenerationRepository) : CertificateGenerationInteractor {
    override suspend fun generateCertificate(sittingId: String, productId: String, imageFileData: CertificateImageFileData?): Flow<GenerateCertificateReactions> = flow {
        // Empty strings are sent when no image data is given. The !! makes the flow throw if
        // toResultOrError yields null.
        val certificateGeneration = certificateGenerationUseCase.generateCertificate(
            sittingId = sittingId,
            productId = productId,
            filePath = imageFileData?.filePath.orEmpty(),
            fileName = imageFileData?.fileName.orEmpty()
        ).toResultOrError()!!

        // Suspends until the repository emits a non-null order. first() then stops collecting, so
        // later order changes are ignored.
        val successfulOrder = ordersRepository.getSuccessfulOrder(
            sittingId = sittingId,
            productId = productId,
        ).filterNotNull().first()

        // The tier comes from the order's product name and only matters when generation is not
        // fulfilled.
        val productType = getTierType(successfulOrder.productName)

        if (certificateGeneration.isFulfilled) {
            val fileUrl = certificateGenerationUseCase.downloadCertificate(sittingId, productId).toResultOrError()

            emit(
                GenerateCertificateReactions.PresentCertificate(
                    filePath = fileUrl,
                    sittingId = sittingId,
                    orderId = successfulOrder.orderId
                )
            )

        } else if (certificateGeneration.isFulfilled.not()) {
            // TIER_1 and TIER_2 emit HoldVerify and TIER_3 emits AddressRequest. UNKNOWN emits
            // nothing, so the flow completes without any reaction.
            when (productType) {
                ProductType.TIER_1, ProductType.TIER_2 -> emit(GenerateCertificateReactions.HoldVerify(successfulOrder.orderId))
                ProductType.TIER_3 -> emit(GenerateCertificateReactions.AddressRequest(successfulOrder.orderId))
                ProductType.UNKNOWN -> {}
            }
        }
    }

    /**
     * getSuccessfulOrder is called as soon as this suspend function runs, but nothing is collected
     * until the returned flow is.
     */
    override suspend fun getDataFlow(orderId: String): Flow<CertificatePresentationData> {
        val successfulOrder = ordersRepository.getSuccessfulOrder(orderId)
        return flow<CertificatePresentationData> {
            // Each non-null order emission produces one presentation item, built from the first
            // non-null scored sitting for that order.
            successfulOrder.filterNotNull().collect {
                val sitting = sittingsRepository.getScoredSittingFlow(it.sittingId).filterNotNull().first()
                emit(
                    CertificatePresentationData(
                        isSharedConnectAvailable = toAssessmentSkill(sitting.assessmentSkills) == TestSection.CORE,
                        certificatePath = certificateGenerationRepository.getCertificateFilePath(sittingId = sitting.id, productId = it.productId).toResult().getOrThrow()
                    )
                )
            }
        }.catch {
            // Errors are logged as non-fatal with the order id and then swallowed, so collectors
            // see the flow complete rather than fail.
            crashReportingProvider.logNonFatalEvent(
                null,
                Throwable("Error getting certificate file path for order ${orderId} : ${it.message}")
            )
        }
    }

    override fun getOrder(sittingId: String, productId: String): Flow<Order?> {
        return ordersRepository.getSuccessfulOrder(sittingId, productId)
    }

    override suspend fun getUiTypeFlow(orderId: String): Flow<TestSection> {
        return ordersRepository.getSuccessfulOrder(orderId)
            .filterNotNull()
            .flatMapLatest {
                sittingsRepository.getScoredSittingFlow(it.sittingId)
            }
            .filterNotNull()
            .map { toAssessmentSkill(it.assessmentSkills) }
    }

    override suspend fun isCertificateImageRequired(productId: String): ResultWrapper<Boolean> {
        // On Success the product is reduced to its photo-required flag; an Error is returned
        // unchanged.
        return when (val product = certificateStoreUseCase.getCertificateProduct(productId)) {
            is ResultWrapper.Success -> ResultWrapper.Success(product.data.isPhotoRequired)
            is ResultWrapper.Error -> product
        }
    }

    override suspend fun updateCertificateName(fullName: String): ResultWrapper<Unit> {
        return certificateGenerationUseCase.updateCertificateName(fullName)
    }
}
