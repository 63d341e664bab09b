package app.payment8

import app.compose.view.FlowDispatcher
import com.stripe.android.payments.paymentlauncher.PaymentLauncherConfirmationActivity

/**
 * Suspends while collecting the results flow into a FlowDispatcher bound to this activity, until
 * that flow completes.
 */
suspend fun PaymentLauncherConfirmationActivity.collectResult() {
  d.value
    .results
    .collect(FlowDispatcher(this, 6))
}
