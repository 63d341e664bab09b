/*
 * Attaches a voucher code to the user's order, or removes it, through the orders repository, and
 * turns the resulting order into a discount result. Attaching strips spaces from the code, asks
 * the repository for a voucher order, and maps the order status to a total or partial discount. A
 * total discount also logs the purchase and marks the product as paid. Detaching needs a pending
 * order to exist, then requests a voucher order with no code. Failures are logged to crash
 * reporting and returned as error results rather than thrown.
 */
package com.valviren.mpp.domain.payment.usecases.orderhandling

import app.core.model.CrashReportingProvider
import com.valviren.mpp.domain.analytics.usecases.AnalyticsPurchaseLogger
import com.valviren.mpp.domain.analytics.usecases.AnalyticsVoucherLogger
import com.valviren.mpp.domain.core.models.ApiFailure
import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.core.models.formatPrice
import com.valviren.mpp.domain.core.usecases.PurchaseCompletedUseCase
import com.valviren.mpp.domain.payment.errors.PendingOrderNotFoundWrapperError
import com.valviren.mpp.domain.payment.models.Order
import com.valviren.mpp.domain.payment.models.OrderStatus
import com.valviren.mpp.domain.payment.models.PaymentMethodType
import com.valviren.mpp.domain.payment.models.PaymentServiceType
import com.valviren.mpp.domain.payment.repositories.OrdersRepository
import com.valviren.mpp.domain.payment.results.InvalidVoucherCodeResult
import com.valviren.mpp.domain.payment.uimodels.voucher.DiscountVoucher
import kotlinx.coroutines.flow.firstOrNull

internal class VoucherOrderHandlingUseCaseImpl(
    private val purchaseCompletedUseCase: PurchaseCompletedUseCase,
    private val crashReportingProvider: CrashReportingProvider,
    private val ordersRepository: OrdersRepository,
    private val voucherUsageLogger: AnalyticsVoucherLogger,
    private val purchaseLogger: AnalyticsPurchaseLogger,
) : VoucherOrderHandlingUseCase {
    /**
     * Returns InvalidVoucherCodeResult for an ApiFailure, the repository's own error for any other
     * error, or Success holding the discount type.
     */
    override suspend fun attachVoucherCode(voucherCode: String): ResultWrapper<DiscountVoucher> {
        val orderResult = ordersRepository.createVoucherOrder(
            voucherCode = voucherCode.cleanVoucherCode()
        )

        // An ApiFailure is treated as a rejected code. The pending order is read once, only so the
        // financial failure can be logged against it.
        if (orderResult is ApiFailure) {
            val pendingOrder = ordersRepository.getPendingOrderFlow().firstOrNull()

            // With no pending order, the wrapper error itself is returned instead of
            // InvalidVoucherCodeResult.
            if (pendingOrder == null) {
                PendingOrderNotFoundWrapperError("detach voucher request").let {
                    crashReportingProvider.logException(it.throwable)
                    return it
                }
            } else {
                purchaseLogger.logPurchaseFinancialFailure(
                    order = pendingOrder,
                    serviceType = PaymentServiceType.VOUCHER,
                    methodType = PaymentMethodType.UNKNOWN,
                    reason = orderResult.reason,
                )
            }

            return InvalidVoucherCodeResult()
        }

        val order = when (orderResult) {
            is ResultWrapper.Success -> orderResult.data
            is ResultWrapper.Error -> {
                crashReportingProvider.logException(
                    throwable = Throwable(
                        message = "No LOCAL order available to complete the request."
                    )
                )
                return orderResult
            }
        }

        // SUCCESS maps to a total discount. CREATED or PENDING maps to a partial discount whose
        // amount is formatted for display from the order's price details.
        val voucherResult = when (order.status) {
            OrderStatus.SUCCESS -> DiscountVoucher.TotalDiscountVoucher
            OrderStatus.CREATED,
            OrderStatus.PENDING -> {
                DiscountVoucher.PartialDiscountVoucher(
                    discountValue = order.orderPriceDetails?.let {
                        formatPrice(
                            it.displayFormattingTemplate,
                            it.discountValue.toString(),
                            it.currencyDisplaySymbol.toString()
                        )
                    } ?: run {
                        crashReportingProvider.logException(Throwable("Price details not found."))
                        ""
                    }
                )
            }
            else -> {
                // Any other status stops here, before any voucher analytics are logged or the
                // purchase is completed.
                val throwable = Throwable("Order Status (${order.status}) not handled.")
                crashReportingProvider.logException(
                    throwable = throwable
                )
                return ResultWrapper.Error(throwable = throwable)
            }
        }

        // This logs the code exactly as the caller passed it, not the space-stripped form sent to
        // the repository.
        voucherUsageLogger.logVoucherAdded(voucherCode)

        // Only a total discount logs the successful purchase and calls the purchase-completed use
        // case; a partial discount does neither.
        if (voucherResult is DiscountVoucher.TotalDiscountVoucher) {
            purchaseLogger.logTotalVoucherDiscountSuccessful(order)
            purchaseCompletedUseCase.onProductPaymentSuccessful(order.productId)
        }

        return ResultWrapper.Success(data = voucherResult)
    }

    override suspend fun detachVoucherCode(): ResultWrapper<Unit> {
        val pendingOrder = ordersRepository.getPendingOrderFlow().firstOrNull()
        if (pendingOrder == null) {
            PendingOrderNotFoundWrapperError("detach voucher request").let {
                crashReportingProvider.logException(it.throwable)
                return it
            }
        }

        // Requests a voucher order with a null code. The pending order read above only supplies
        // the voucher code for the removal log, with "UNKNOWN" used when it has none.
        return when (val updateOrderResponse = ordersRepository.createVoucherOrder(voucherCode = null)) {
            is ResultWrapper.Success -> {

                voucherUsageLogger.logVoucherRemoved(pendingOrder.voucherCode ?: "UNKNOWN")
                return ResultWrapper.Success(Unit)
            }

            is ResultWrapper.Error -> {
                crashReportingProvider.logException(updateOrderResponse.throwable)
                return updateOrderResponse
            }
        }
    }

    /**
     * Removes only space characters, so "AB 12 CD" becomes "AB12CD"; tabs and other whitespace
     * stay in the code.
     */
    private fun String.cleanVoucherCode() = replace(" ", "")
}
