/*
 * Looks up one chargeable product by id and reports every failure as a ResultWrapper.Error instead
 * of throwing. The repository's chargeable-products flow goes through handleError with the crash
 * reporter, and only its first emission is read.
 */
package com.valviren.mpp.domain.payment.usecases

import app.core.model.CrashReportingProvider
import com.valviren.mpp.domain.certificatestore.models.ChargeableProduct
import com.valviren.mpp.domain.core.errors.handleError
import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.core.models.toSuccess
import com.valviren.mpp.domain.productcatalog.repositories.ProductCatalogRepository
import kotlinx.coroutines.flow.firstOrNull

class ChargeableProductsUseCaseImpl(
    private val crashReportingProvider: CrashReportingProvider,
    private val productCatalogRepository: ProductCatalogRepository,
) : ChargeableProductsUseCase {
    override suspend fun getChargeableProduct(id: String): ResultWrapper<ChargeableProduct> {
        // If the flow ends without a value, or its first value is null, the lookup stops here with
        // a generic resolution error.
        val chargeableProducts = productCatalogRepository.getChargeableProducts()
            .handleError(crashReportingProvider)
            .firstOrNull()
            ?: return ResultWrapper.Error(Throwable("Failed to resolve chargeable products."))
        // find keeps the first match, so with duplicate ids the earlier product wins; for ids [a,
        // b] and id c the result is the not-found Error.
        return chargeableProducts
            .find { chargeableProduct -> chargeableProduct.id == id }
            ?.toSuccess()
            ?: ResultWrapper.Error(Throwable("Product (id=$id) not found"))
    }
}
