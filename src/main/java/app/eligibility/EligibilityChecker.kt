/*
 * Answers two eligibility questions for a product, whether it can be charged for and whether it
 * already has a scored sitting.
 */
package app.eligibility

import app.core.model.CrashReportingProvider
import com.valviren.mpp.domain.core.errors.handleError
import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.core.repositories.SittingsRepository
import com.valviren.mpp.domain.payment.usecases.ChargeableProductsUseCase
import kotlinx.coroutines.flow.firstOrNull

class EligibilityChecker(
    private val errorHandler: CrashReportingProvider,
    private val sittingsRepository: SittingsRepository,
    private val chargeableProductsUseCase: ChargeableProductsUseCase
) {
    suspend fun isProductChargeable(productId: String): Boolean {
        // Only the result type matters; the product payload is discarded.
        return when (chargeableProductsUseCase.getChargeableProduct(productId)) {
            is ResultWrapper.Success -> true
            is ResultWrapper.Error -> false
        }
    }

    /**
     * Errors are passed to the crash reporter, and only the first emission is checked, so an empty
     * flow or a null first value gives false.
     */
    suspend fun hasScoredSitting(productId: String): Boolean {
        return sittingsRepository.getScoredSittingFlow(productId)
            .handleError(errorHandler)
            .firstOrNull() != null
    }
}
