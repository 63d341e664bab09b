/*
 * Attaches or detaches a voucher code through the voucher order-handling use case. Attaching also
 * logs the selection for analytics and, when it succeeds, notifies the purchase listener.
 */
package com.valviren.mpp.domain.payment.interactors

import com.valviren.mpp.domain.analytics.usecases.AnalyticsPurchaseSelectionLogger
import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.core.usecases.PurchaseListenerUseCase
import com.valviren.mpp.domain.payment.models.PaymentMethodType
import com.valviren.mpp.domain.payment.models.PaymentServiceType
import com.valviren.mpp.domain.payment.uimodels.voucher.DiscountVoucher
import com.valviren.mpp.domain.payment.usecases.orderhandling.VoucherOrderHandlingUseCase

internal class VoucherPaymentInteractorImpl(
    private val voucherOrderHandlingUseCase: VoucherOrderHandlingUseCase,
    private val paymentListener: PurchaseListenerUseCase,
    private val selectionLogger: AnalyticsPurchaseSelectionLogger
) : VoucherPaymentInteractor {

    override suspend fun attachVoucher(voucherCode: String): ResultWrapper<DiscountVoucher> {
        // The selection is logged before the attach attempt, so it is recorded even when the code
        // is rejected.
        selectionLogger.logPurchaseMethod(PaymentServiceType.VOUCHER, PaymentMethodType.UNKNOWN)
        val result = voucherOrderHandlingUseCase.attachVoucherCode(voucherCode)
        if (result is ResultWrapper.Success) {

            // A successful attach counts as a completed purchase. The listener's return value is
            // ignored, so a listener failure leaves the returned voucher result unchanged.
            paymentListener.onPurchaseCompleted()
        }
        return result
    }

    /**
     * Detaching neither logs a selection nor notifies the listener.
     */
    override suspend fun detachVoucher() = voucherOrderHandlingUseCase.detachVoucherCode()
}
