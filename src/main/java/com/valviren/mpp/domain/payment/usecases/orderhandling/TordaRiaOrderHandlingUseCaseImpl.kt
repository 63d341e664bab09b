/*
 * Finishes payments made through the TordaRia flow and starts new ones. initialisePaymentRequest
 * asks the orders repository to create a TordaRia order tagged with the user's SIM country.
 * completePaymentRequest branches on the reported outcome. A failure reads the pending order only
 * to log it and then returns an error. A success marks the stored TordaRia order SUCCESS, then
 * unlocks the product and logs the payment. Completion passes no order identifier, so it acts on
 * whatever order the repository holds.
 */
package com.valviren.mpp.domain.payment.usecases.orderhandling

import app.core.model.CrashReportingProvider
import com.valviren.mpp.domain.analytics.usecases.AnalyticsPurchaseLogger
import com.valviren.mpp.domain.core.errors.handleError
import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.core.repositories.UserCountryProvider
import com.valviren.mpp.domain.core.usecases.PurchaseCompletedUseCase
import com.valviren.mpp.domain.payment.errors.PendingOrderNotFoundWrapperError
import com.valviren.mpp.domain.payment.models.Order
import com.valviren.mpp.domain.payment.models.OrderStatus
import com.valviren.mpp.domain.payment.models.PaymentMethodType
import com.valviren.mpp.domain.payment.models.PaymentServiceType
import com.valviren.mpp.domain.payment.models.tordaria.TordaRiaOrder
import com.valviren.mpp.domain.payment.repositories.OrdersRepository
import kotlinx.coroutines.flow.firstOrNull

internal class TordaRiaOrderHandlingUseCaseImpl(
    private val userCountryProvider: UserCountryProvider,
    private val purchaseCompletedUseCase: PurchaseCompletedUseCase,
    private val purchaseLogger: AnalyticsPurchaseLogger,
    private val crashReportingProvider: CrashReportingProvider,
    private val ordersRepository: OrdersRepository
) : TordaRiaOrderHandlingUseCase {

    override suspend fun completePaymentRequest(
        isSuccessful: Boolean,
        methodType: PaymentMethodType
    ): ResultWrapper<Order> {

        if (!isSuccessful) {
            // Only the first emission is read, so an empty flow and a null order both lead to the
            // not-found branch.
            val pendingOrder =
                ordersRepository.getPendingOrderFlow()
                    .handleError(crashReportingProvider)
                    .firstOrNull()

            if (pendingOrder == null) {
                val error = PendingOrderNotFoundWrapperError("complete tordaria payment")
                // The missing order is reported to crash reporting and its error is returned, with
                // no analytics event.
                crashReportingProvider.logException(error.throwable)
                return error
            } else {

                // The failure is logged under PAYMENT_WALL with a fixed "Webview" label, alongside
                // the caller's methodType.
                purchaseLogger.logPurchaseFinancialFailure(
                    pendingOrder,
                    PaymentServiceType.PAYMENT_WALL,
                    methodType,
                    "Webview"
                )
                // Callers get an error even when the pending order was found, and the order itself
                // is not returned.
                return ValidationFailureResultWrapper("tordaria payment was not successful")
            }
        }

        // Only reached on success; the stored TordaRia order is marked SUCCESS before any
        // purchase side effects run.
        val orderResult =
            ordersRepository.completeTordaRiaOrder(
                status = OrderStatus.SUCCESS
            )

        when (orderResult) {
            is ResultWrapper.Error -> {
                // A repository failure is reported as non-fatal and returned unchanged, so no
                // product is unlocked and no success is logged.
                crashReportingProvider.logNonFatalEvent(null, orderResult.throwable)
                return orderResult
            }

            is ResultWrapper.Success -> {
                // The product is unlocked before the success analytics event is sent.
                purchaseCompletedUseCase.onProductPaymentSuccessful(
                    orderResult.data.productId
                )

                purchaseLogger.logPaymentSuccessful(
                    orderResult.data,
                    PaymentServiceType.PAYMENT_WALL,
                    methodType
                )
            }
        }

        return orderResult
    }

    override suspend fun initialisePaymentRequest(paymentMethodType: PaymentMethodType): ResultWrapper<TordaRiaOrder> {
        val simCountryIso = userCountryProvider.simCountryIso

        return ordersRepository.createTordaRiaOrder(
            methodType = paymentMethodType,
            userCountryISO = simCountryIso
        )
    }
}
