/*
 * Handles PayTM orders in two steps: one call creates a PayTM order for a payment method, and a
 * later call verifies the outcome and reports it. Both steps read the current pending order from
 * the orders repository. That pending order is needed for analytics logging, and creating an order
 * also needs it to exist first. A verified SUCCESS notifies the purchase-completed use case, while
 * failures are logged to analytics and returned as error results.
 */
package com.valviren.mpp.domain.payment.usecases.orderhandling

import app.core.model.CrashReportingProvider
import com.valviren.mpp.domain.analytics.usecases.AnalyticsPurchaseLogger
import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.core.models.toSuccess
import com.valviren.mpp.domain.core.usecases.PurchaseCompletedUseCase
import com.valviren.mpp.domain.payment.errors.PendingOrderNotFoundWrapperError
import com.valviren.mpp.domain.payment.models.Order
import com.valviren.mpp.domain.payment.models.OrderStatus
import com.valviren.mpp.domain.payment.models.PaymentMethodType
import com.valviren.mpp.domain.payment.models.PaymentServiceType
import com.valviren.mpp.domain.payment.models.paytm.PayTMPaymentOrder
import com.valviren.mpp.domain.payment.repositories.OrdersRepository
import com.valviren.mpp.domain.payment.uimodels.paytm.PayTMVerifyOrderDetails
import kotlinx.coroutines.flow.firstOrNull

class PayTMOrderHandlingUseCaseImpl(
    private val purchaseLogger: AnalyticsPurchaseLogger,
    private val purchaseCompletedUseCase: PurchaseCompletedUseCase,
    private val ordersRepository: OrdersRepository,
    private val crashReportingProvider: CrashReportingProvider
) : PayTMOrderHandlingUseCase {

    override suspend fun initialisePaymentRequest(
        methodType: PaymentMethodType
    ): ResultWrapper<PayTMPaymentOrder> {
        // Only the first value emitted by the pending-order flow is taken; if the flow ends
        // without emitting one, the result is null.
        val pendingOrder = ordersRepository.getPendingOrderFlow().firstOrNull()
        // With no pending order, the error is sent to crash reporting and returned as the result,
        // so no PayTM order is created.
        pendingOrder ?: run {
            val error = PendingOrderNotFoundWrapperError("detach voucher request")
            crashReportingProvider.logException(error.throwable)
            return error
        }
        val orderResult = ordersRepository.createPayTMOrder(methodType)
        return when (orderResult) {
            is ResultWrapper.Success -> orderResult.data.toSuccess()
            is ResultWrapper.Error -> {
                // A creation failure is logged against the pending order, and the original error
                // is returned unchanged.
                purchaseLogger.logPurchaseTechnicalFailure(
                    order = pendingOrder,
                    reason = orderResult.throwable.message ?: "Create transaction Failure"
                )
                orderResult
            }
        }
    }

    /**
     * Verifies the PayTM result and maps it to an Order result; only a verified SUCCESS status
     * leads to a success result.
     */
    override suspend fun completePaymentRequest(
        methodType: PaymentMethodType,
        status: OrderStatus,
        payTMVerifyOrderDetails: PayTMVerifyOrderDetails
    ): ResultWrapper<Order> {
        val verifyOrderResult =
            ordersRepository.verifyPayTMOrder(status, payTMVerifyOrderDetails)
        return when (verifyOrderResult) {
            is OrdersRepository.InvalidChecksumResult -> {
                logFinancialFailure(verifyOrderResult.throwable, methodType)
                ValidationFailureResultWrapper(verifyOrderResult.throwable.message)
            }
            is ResultWrapper.Error -> {
                var nullsafeThrowable = verifyOrderResult.throwable
                if (nullsafeThrowable.message == null) {
                    nullsafeThrowable = Throwable("API Error")
                }
                logFinancialFailure(nullsafeThrowable, methodType)
                verifyOrderResult
            }
            is ResultWrapper.Success -> {
                val orderResponse = verifyOrderResult.data
                // SUCCESS and FAILED are both logged to analytics; any other status becomes a
                // validation failure with no analytics call.
                when (orderResponse.status) {
                    OrderStatus.SUCCESS -> {
                        purchaseLogger.logPaymentSuccessful(
                            order = orderResponse,
                            serviceType = PaymentServiceType.PAYTM,
                            methodType = methodType
                        )
                        // Successful payment of the order's product is reported before the
                        // verified order is returned.
                        purchaseCompletedUseCase.onProductPaymentSuccessful(
                            productId = orderResponse.productId
                        )
                        verifyOrderResult.data.toSuccess()
                    }
                    OrderStatus.FAILED -> {
                        purchaseLogger.logPurchaseFinancialFailure(
                            order = orderResponse,
                            serviceType = PaymentServiceType.PAYTM,
                            methodType = methodType,
                            reason = "Order Status: ${orderResponse.status}"
                        )
                        // The message uses the status's string form, for example "Transaction is "
                        // followed by FAILED.
                        ValidationFailureResultWrapper("Transaction is ${orderResponse.status}")
                    }
                    else -> ValidationFailureResultWrapper("Transaction is ${orderResponse.status}")
                }
            }
        }
    }

    /**
     * Reads the pending order again so failures found during verification are logged against it.
     * If it is missing, only a crash report is made and analytics is skipped.
     */
    private suspend fun logFinancialFailure(throwable: Throwable, methodType: PaymentMethodType) {
        val pendingOrder = ordersRepository.getPendingOrderFlow().firstOrNull()
        pendingOrder ?: run {
            val error = PendingOrderNotFoundWrapperError("detach voucher request")
            crashReportingProvider.logException(error.throwable)
            return
        }
        purchaseLogger.logPurchaseFinancialFailure(
            order = pendingOrder,
            serviceType = PaymentServiceType.PAYTM,
            methodType = methodType,
            reason =  throwable.message ?: "Unknown Payment Failure"
        )
    }
}
