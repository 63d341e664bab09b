/*
 * Routes PayTM payment steps and purchase analytics. Starting and completing a payment go to
 * PayTMOrderHandlingUseCase, while failure and cancellation logging read the pending order from
 * GetOrderUseCase and pass it to AnalyticsPurchaseLogger. When no pending order is found, an
 * exception goes to the crash reporting provider instead. Holds no state; each logging call reads
 * the pending order again.
 */
package com.valviren.mpp.domain.payment.interactors

import app.core.model.CrashReportingProvider
import com.valviren.mpp.domain.analytics.usecases.AnalyticsPurchaseLogger
import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.core.models.toSuccess
import com.valviren.mpp.domain.payment.models.Order
import com.valviren.mpp.domain.payment.models.OrderStatus
import com.valviren.mpp.domain.payment.models.PaymentMethodType
import com.valviren.mpp.domain.payment.models.paytm.PayTMPaymentOrder
import com.valviren.mpp.domain.payment.uimodels.paytm.PayTMVerifyOrderDetails
import com.valviren.mpp.domain.payment.usecases.GetOrderUseCase
import com.valviren.mpp.domain.payment.usecases.orderhandling.PayTMOrderHandlingUseCase
import kotlinx.coroutines.flow.firstOrNull

class PayTMPaymentInteractorImpl(
    private val payTMOrderHandlingUseCase: PayTMOrderHandlingUseCase,
    private val getOrderUseCase: GetOrderUseCase,
    private val crashReportingProvider: CrashReportingProvider,
    private val purchaseLogger: AnalyticsPurchaseLogger
) : PayTMPaymentInteractor {

    override suspend fun initialisePaymentRequest(paymentMethodType: PaymentMethodType): ResultWrapper<PayTMPaymentOrder> {
        // A Success is rebuilt with toSuccess from its data and an Error is returned as is, so
        // callers get the use case's outcome either way.
        return when (val result = payTMOrderHandlingUseCase.initialisePaymentRequest(paymentMethodType)) {
            is ResultWrapper.Success -> result.data.toSuccess()
            is ResultWrapper.Error -> result
        }
    }

    override suspend fun completePaymentRequest(
        paymentMethodType: PaymentMethodType,
        status: OrderStatus,
        payTMVerifyOrderDetails: PayTMVerifyOrderDetails
    ): ResultWrapper<Order> {
        return payTMOrderHandlingUseCase.completePaymentRequest(paymentMethodType, status, payTMVerifyOrderDetails)
    }

    override suspend fun logPurchaseTechnicalFailure(reason: String, paymentMethodType: PaymentMethodType) {
        // firstOrNull takes only the first emitted pending order and stops collecting. The elvis
        // branch runs whenever let yields null, including when the flow completes empty or first
        // emits null.
        getOrderUseCase.getPendingOrderFlow().firstOrNull()?.let {
            purchaseLogger.logPurchaseTechnicalFailure(it, reason)
        } ?: crashReportingProvider.logException(Throwable("No LOCAL order available to complete the request."))
    }

    override suspend fun logPurchaseFinancialFailure(reason: String, paymentMethodType: PaymentMethodType) {}

    override suspend fun logCanceledPurchase(paymentMethodType: PaymentMethodType) {
        // Same lookup as above: a found order is logged as canceled, otherwise the exception is
        // reported.
        getOrderUseCase.getPendingOrderFlow().firstOrNull()?.let {
            purchaseLogger.logPurchaseCanceled(it)
        } ?: crashReportingProvider.logException(Throwable("No LOCAL order available to complete the request."))
    }
}
