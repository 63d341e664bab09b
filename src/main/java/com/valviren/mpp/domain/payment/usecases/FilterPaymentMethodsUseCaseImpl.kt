/*
 * Builds a flow of the payment methods offered for one price of one catalog product. It first
 * finds the product in the first emission of the chargeable-products flow and reads that price's
 * allowed method ids. Each emission from the payment-method repository is then filtered by those
 * ids and by a per-method support check, and a synthetic voucher method may be added at the front.
 * Errors at both the lookup and the flow stage are logged to crash reporting and then rethrown.
 */
package com.valviren.mpp.domain.payment.usecases

import app.core.model.CrashReportingProvider
import com.valviren.mpp.domain.certificatestore.models.ChargeableProduct
import com.valviren.mpp.domain.core.errors.handleError
import com.valviren.mpp.domain.payment.models.PaymentMethodType
import com.valviren.mpp.domain.payment.models.PaymentServiceType
import com.valviren.mpp.domain.payment.repositories.PaymentMethodRepository
import com.valviren.mpp.domain.productcatalog.models.PaymentMethod
import com.valviren.mpp.domain.productcatalog.repositories.ProductCatalogRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

class FilterPaymentMethodsUseCaseImpl(
    private val crashReportingProvider: CrashReportingProvider,
    private val paymentMethodRepository: PaymentMethodRepository,
    private val productsCatalogRepository: ProductCatalogRepository,
    private val gPaySupportCheckUseCase: GPaySupportCheckUseCase?
) : FilterPaymentMethodsUseCase {

    override suspend fun getPaymentMethodsFlow(
        productId: String,
        priceId: String
    ): Flow<List<PaymentMethod>> {
        // Only the first emission is used. If the flow completes without emitting, ProductNotFound
        // is logged and thrown; if an emission lacks the id, first throws instead.
        val product = productsCatalogRepository
            .getChargeableProducts()
            .handleError(crashReportingProvider)
            .map { products -> products.first { it.id == productId } }
            .firstOrNull()
            ?: FilterPaymentMethodsUseCase.ProductNotFound(productId).let {
                crashReportingProvider.logException(it.throwable)
                throw it.throwable
            }

        val potentialPaymentMethodsIds = product.getPaymentMethodIdsForPrice(
            priceId = priceId
        )

        // This is true only when the name lacks "tier3": a tier3 name maps to null, any other name
        // maps to false, and false != null is true.
        val shouldIncludeVoucherPaymentMethod = product.name.contains("tier3").let { isTier3 ->
            if (isTier3) null else isTier3
        } != null

        val voucherPaymentMethod = if (shouldIncludeVoucherPaymentMethod) createVoucherPaymentMethod() else null

        return paymentMethodRepository
            .getPaymentMethodsFlow()
            .filterNotNull()
            .map { methods ->
                methods.filter { method ->
                    method.id in potentialPaymentMethodsIds
                }
            }
            .map { methods ->
                methods
                    .filter { method -> method.isSupported() }
            }
            .map { methods ->
                if (voucherPaymentMethod != null) {
                    // The voucher is added after the support filter, so its UNKNOWN type, which
                    // isSupported rejects, does not remove it, and it always sits at index 0.
                    methods.prepend(voucherPaymentMethod)
                } else {
                    methods
                }
            }
            .catch { error ->
                crashReportingProvider.logException(error)
                // Rethrowing keeps the failure visible to collectors after it is logged; this
                // catch only handles errors from the steps above it.
                throw error
            }
    }

    private fun List<PaymentMethod>.prepend(element: PaymentMethod): List<PaymentMethod> =
        listOf(element) + this

    private fun createVoucherPaymentMethod() = object : PaymentMethod {
        override val id = ""
        override val methodType = PaymentMethodType.UNKNOWN
        override val serviceType = PaymentServiceType.VOUCHER
        override val uiText = ""
        override val logoURL = ""
    }

    private fun ChargeableProduct.getPaymentMethodIdsForPrice(
        priceId: String
    ): List<String> {
        // Throws NoSuchElementException when no price option has this id, so the call fails before
        // the flow is built.
        return priceOptionList.first { it.id == priceId }.supportedPaymentMethodIds
    }

    private suspend fun PaymentMethod.isSupported(): Boolean {
        return when (methodType) {
            // Google Pay counts only when a checker was injected and reports it available; a null
            // checker yields false.
            PaymentMethodType.GOOGLE_PAY ->
                gPaySupportCheckUseCase?.isGPayAvailable() ?: false
            PaymentMethodType.UNKNOWN -> false
            else -> true
        }
    }
}
