package com.valviren.features.payments.success

import app.payment5.PaymentSuccessViewModel
import app.payment5.PaymentSuccessfulCompletionJob
import paymentsuccess.PaymentSuccessStatus

/**
 * Hands the completed payment on through the interactor; once that succeeds the status is COMPLETED, else it stays
 * as it was.
 */
suspend fun PaymentSuccessViewModel.retrieveStatus() {
    if (PaymentSuccessfulCompletionJob(this).run().isSuccess) completed.postValue(PaymentSuccessStatus.COMPLETED)
}
