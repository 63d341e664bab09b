/*
 * Lists and records the chosen payment method for a product price, using the filtered
 * payment-method flow from FilterPaymentMethodsUseCase. getPaymentOptionsFlow returns that flow
 * unchanged. lockPaymentMethod reads the same flow once and sends the chosen method's service and
 * method types to the analytics logger.
 */
package com.valviren.mpp.domain.payment.interactors

import com.valviren.mpp.domain.analytics.usecases.AnalyticsPurchaseSelectionLogger
import com.valviren.mpp.domain.payment.usecases.FilterPaymentMethodsUseCase
import com.valviren.mpp.domain.productcatalog.models.PaymentMethod

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull

internal class PaymentProviderPickerInteractorImpl(
    private val filterPaymentMethodsUseCase: FilterPaymentMethodsUseCase,
    private val selectionLogger: AnalyticsPurchaseSelectionLogger,
) : PaymentProviderPickerInteractor {
    override suspend fun getPaymentOptionsFlow(productId: String, priceId: String): Flow<List<PaymentMethod>> =
        filterPaymentMethodsUseCase.getPaymentMethodsFlow(productId, priceId)

    /**
     * Only the first emitted list is examined. catch swallows upstream errors so the flow just
     * completes, and firstOrNull then yields null. An empty result or an unknown paymentServiceId
     * logs nothing, and logging is this method's only effect here.
     */
    override suspend fun lockPaymentMethod(productId: String, priceId: String, paymentServiceId: String) {
        filterPaymentMethodsUseCase.getPaymentMethodsFlow(productId, priceId)
            .catch { }
            .firstOrNull()
            ?.find { it.id == paymentServiceId }
            ?.let {
                selectionLogger.logPurchaseMethod(serviceType = it.serviceType, paymentMethodType = it.methodType)
            }
    }
}
