// Stand-in for Google Pay's client (Play services Wallet, which no registry here serves): the
// payment data request, the payments client and the helper that shows the Google Pay sheet. The
// sheet is not rebuilt: resolving the request starts the sheet's intent for a result, and
// whoever answers it (a test) gives the result that the activity gets under the request code; no
// payment is ever made here.
package com.google.android.gms.wallet

import android.app.Activity
import android.content.Intent

class PaymentDataRequest private constructor(val json: String) {
    companion object {
        @JvmStatic
        fun fromJson(json: String) = PaymentDataRequest(json)
    }
}

/** The pending load of a request's payment data. */
class PaymentDataTask internal constructor(val request: PaymentDataRequest)

class PaymentsClient internal constructor() {
    fun loadPaymentData(request: PaymentDataRequest) = PaymentDataTask(request)
}

object Wallet {
    // No payment is made here, in either environment, so the options keep none.
    class WalletOptions private constructor() {
        class Builder {
            fun setEnvironment(environment: Int) = this
            fun build() = WalletOptions()
        }
    }

    @JvmStatic
    fun getPaymentsClient(activity: Activity, options: WalletOptions) = PaymentsClient()
}

object WalletConstants {
    const val ENVIRONMENT_PRODUCTION = 1
}

object AutoResolveHelper {
    const val ACTION_LOAD_PAYMENT_DATA = "com.google.android.gms.wallet.ACTION_LOAD_PAYMENT_DATA"

    /** Shows the Google Pay sheet for the task's request; its result comes to [activity] under [requestCode]. */
    @JvmStatic
    fun resolveTask(task: PaymentDataTask, activity: Activity, requestCode: Int) =
        activity.startActivityForResult(
            Intent(ACTION_LOAD_PAYMENT_DATA).setPackage("com.google.android.gms").putExtra("paymentDataRequest", task.request.json),
            requestCode
        )
}
