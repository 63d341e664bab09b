/*
 * Logs a financial purchase failure with the given reason, always tagged UNKNOWN, whatever the
 * view model holds.
 */
package app.payment.paytm

import com.valviren.mpp.domain.payment.models.PaymentMethodType

suspend fun logFinancialFailureCoroutine(
    viewModel: PayTMViewModel,
    failureReason: String
) {
    viewModel.paytmInteractor.logPurchaseFinancialFailure(
        failureReason,
        PaymentMethodType.UNKNOWN
    )
}
