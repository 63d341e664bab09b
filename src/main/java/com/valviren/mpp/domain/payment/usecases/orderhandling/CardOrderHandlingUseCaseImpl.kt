/*
 * Runs a card payment through Stripe in two calls. initialisePaymentRequest asks OrdersRepository
 * for a Stripe order, and completePaymentRequest is called later with the outcome. Both steps read
 * the current pending order from the repository's flow rather than keeping it in fields. On
 * success, the purchase is marked complete and logged to analytics. Failures go to analytics
 * through logFinancialFailure, and a missing pending order is sent to crash reporting as a
 * non-fatal event.
 */
package com.valviren.mpp.domain.payment.usecases.orderhandling

import app.core.model.CrashReportingProvider
import com.valviren.mpp.domain.analytics.usecases.AnalyticsPurchaseLogger
import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.core.models.toSuccess
import com.valviren.mpp.domain.core.usecases.PurchaseCompletedUseCase
import com.valviren.mpp.domain.payment.errors.PendingOrderNotFoundWrapperError
import com.valviren.mpp.domain.payment.models.Order
import com.valviren.mpp.domain.payment.models.PaymentMethodType
import com.valviren.mpp.domain.payment.models.PaymentServiceType
import com.valviren.mpp.domain.payment.models.stripe.StripePaymentOrder
import com.valviren.mpp.domain.payment.repositories.OrdersRepository
import kotlinx.coroutines.flow.firstOrNull

class CardOrderHandlingUseCaseImpl(
    private val crashReportingProvider: CrashReportingProvider,
    private val purchaseCompletedUseCase: PurchaseCompletedUseCase,
    private val ordersRepository: OrdersRepository,
    private val purchaseLogger: AnalyticsPurchaseLogger
): CardOrderHandlingUseCase {

    override suspend fun initialisePaymentRequest(): ResultWrapper<StripePaymentOrder> {
        val stripePaymentPendingResult =
            ordersRepository.createStripeOrder(PaymentMethodType.CARD_VM)
        return when (stripePaymentPendingResult) {
            is StripePaymentFailureErrorWrapper -> {
                logFinancialFailure(stripePaymentPendingResult.throwable)
                stripePaymentPendingResult
            }
            else -> stripePaymentPendingResult
        }
    }

    override suspend fun completePaymentRequest(
        isSuccessful: Boolean,
        errorMsg: String?,
    ): ResultWrapper<Order> {
        // firstOrNull takes only the flow's first emission. It returns null only if the flow
        // completes without emitting anything.
        val pendingOrder = ordersRepository.getPendingOrderFlow().firstOrNull()

        // Without a pending order there is no product to complete or log, so the error is returned
        // before the outcome is examined.
        if (pendingOrder == null) {
            val error = PendingOrderNotFoundWrapperError("detach voucher request")
            crashReportingProvider.logNonFatalEvent(null, error.throwable)
            return error
        }

        // isSuccessful alone picks the branch. When it is true, errorMsg is ignored.
        return if (isSuccessful) {
            val purchaseCompletionResult =
                purchaseCompletedUseCase.onProductPaymentSuccessful(pendingOrder.productId)
            // A failure to complete the purchase is only reported to crash reporting. The call
            // still logs the payment and returns the pending order as a success.
            when (purchaseCompletionResult) {
                is ResultWrapper.Error -> crashReportingProvider.logNonFatalEvent(null, purchaseCompletionResult.throwable)
                is ResultWrapper.Success -> { /* do nothing */
                }
            }
            purchaseLogger.logPaymentSuccessful(
                pendingOrder,
                PaymentServiceType.STRIPE,
                PaymentMethodType.CARD_VM
            )
            pendingOrder.toSuccess()
        } else {
            // errorMsg may be null. Throwable(null) has a null message, so logFinancialFailure
            // logs "Unknown Payment Failure" instead.
            val financialError = Throwable(errorMsg)
            logFinancialFailure(
                financialError
            )
            StripePaymentFailureErrorWrapper(financialError)
        }
    }

    /**
     * Reads the pending order from the flow again instead of taking one from the caller, so
     * initialisePaymentRequest can use it too. If no order is found, the failure goes only to
     * crash reporting and nothing reaches analytics.
     */
    private suspend fun logFinancialFailure(throwable: Throwable) {
        val pendingOrder = ordersRepository.getPendingOrderFlow().firstOrNull()

        if (pendingOrder == null) {
            val error = PendingOrderNotFoundWrapperError("log financial failure request")
            crashReportingProvider.logNonFatalEvent(null, error.throwable)
        } else {
            purchaseLogger.logPurchaseFinancialFailure(
                pendingOrder,
                PaymentServiceType.STRIPE,
                PaymentMethodType.CARD_VM,
                throwable.message ?: "Unknown Payment Failure"
            )
        }
    }
}
