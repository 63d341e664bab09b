/*
 * Opens the installed PayTM app to pay an order, or falls back to a web flow. Params are built
 * from the order details on the default dispatcher, and the rest runs back in the caller's
 * context. When the app passes the install and version checks, the order id, token, merchant id
 * and amount from the param map go into an intent and a nested bundle, and the intent is started
 * for a result. When the app is missing, or starting it throws, events are logged and
 * startWebFallback takes over.
 */
package app.payment.paytm

import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.valviren.mpp.domain.payment.models.paytm.PayTMOrderDetails
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.HashMap
import app.payment2.AnalyticsLogger
import paytmsdk.PayTMParams
import paytmsdk.PaytmLogger

suspend fun launchPaytmAppCoroutine(
    activity: FragmentActivity,
    payTMOrderDetails: PayTMOrderDetails,
    viewModel: PayTMViewModel
) {

    //
    // Create PayTM Params
    //

    withContext(Dispatchers.Default) {
        (PayTmParamsCoroutine(
            payTMOrderDetails,
            viewModel, null
        ) as suspend CoroutineScope.() -> PayTMParams)(this)
    }.let { payTmParams: PayTMParams ->

        //
        // Log initialised
        //

        PaytmLogger.getInstance().logEvent(
            "SDK_initialized",
            "",
            PaytmLogger
                .getInstance()
                .formatParams(payTmParams.params),
            ""
        )

        //
        // Get PayTM App version
        //

        PayTMParams.getPaytmAppVersion(activity).let { version: String ->

            val isVersionAndAppInstalled = AnalyticsLogger.isPaytmAppInstalled(activity)
                    && PayTMParams.compareVersions(
                version,
                "0.0.0"
            ) >= 0

            // Both the installed check and the version check must pass. Otherwise the else branch
            // logs a failure and goes straight to the web fallback.
            if (isVersionAndAppInstalled) {

                val gatewayIntent = Intent()
                val extraBundle = Bundle()
                // TXN_AMOUNT must be present as a String. The cast sits outside the try below, so
                // a missing value throws to the caller instead of reaching the web fallback.
                val extras = payTmParams.params.paramMap

                //
                // Read Transaction amount
                //

                val txnAmount = extras["TXN_AMOUNT"] as String

                //
                // Parse Transaction amount
                //

                val forMerchantAmount: Double = try {
                    // An amount that does not parse, such as "12,50", logs the error and is stored
                    // as 0.0 in the bundle, while the newer-app branch still passes the raw string
                    // as price.
                    txnAmount.toDouble()
                } catch (nfe: NumberFormatException) {
                    PaytmLogger.getInstance().logError("AppInvoke", nfe.message)
                    0.0
                }
                // The bundle carries the same order fields as the direct intent extras and is
                // attached under "bill" for both app versions.
                extraBundle.putBoolean("nativeSdkEnabled", true)
                extraBundle.putString("orderid", extras["ORDER_ID"] as String?)
                extraBundle.putString("txnToken", extras["TXN_TOKEN"] as String?)
                extraBundle.putString("mid", extras["MID"] as String?)
                extraBundle.putDouble("nativeSdkForMerchantAmount", forMerchantAmount)
                // The version is read again here and reused for the logs and for choosing the
                // target activity.
                val appVersion = PayTMParams.getPaytmAppVersion(activity)
                PaytmLogger.getInstance().logEvent(
                    "app-invoke-bridge",
                    "AppInvoke",
                    PaytmLogger.getInstance().formatParams(payTmParams.params),
                    appVersion
                )
                try {
                    // Versions comparing below 8.6.0 target the splash activity with only the
                    // bundle and the shared extras. Later versions target the payment activity,
                    // and the order fields are also set directly on the intent.
                    if (PayTMParams.compareVersions(
                            appVersion,
                            "8.6.0"
                        )
                        < 0
                    ) {
                        gatewayIntent.component = ComponentName(
                            "net.one97.paytm",
                            "net.one97.paytm.AJRJarvisSplash"
                        )
                    } else {
                        gatewayIntent.component = ComponentName(
                            "net.one97.paytm",
                            "net.one97.paytm.AJRRechargePaymentActivity"
                        )
                        gatewayIntent.putExtra("enable_paytm_invoke", true)
                        gatewayIntent.putExtra("paytm_invoke", true)
                        gatewayIntent.putExtra("price", txnAmount)
                        gatewayIntent.putExtra("nativeSdkEnabled", true)
                        gatewayIntent.putExtra("orderid", extras["ORDER_ID"] as String?)
                        gatewayIntent.putExtra("txnToken", extras["TXN_TOKEN"] as String?)
                        gatewayIntent.putExtra("mid", extras["MID"] as String?)
                        gatewayIntent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
                    }
                    gatewayIntent.putExtra("isFromAIO", true)
                    gatewayIntent.putExtra("paymentmode", 2)
                    gatewayIntent.putExtra("bill", extraBundle)
                    gatewayIntent.putExtra("isFromAIO", true)
                    var map: HashMap<String, String>? = HashMap()
                    if (map?.isEmpty() == true) {
                        map = null
                    }
                    if (map != null) {
                        gatewayIntent.putExtra("extraParams", map)
                    }
                    // Success is logged before startActivityForResult runs, so a launch that then
                    // throws logs both success and fail.
                    PaytmLogger.getInstance().logEvent(
                        "Paytm_App_invoke",
                        "AppInvoke",
                        "status=" + "success",
                        appVersion
                    )
                    // The outcome comes back to the activity's onActivityResult under request code
                    // 501.
                    activity.startActivityForResult(gatewayIntent, 501)
                } catch (e: Exception) {
                    // This is reached by any exception from building or starting the intent,
                    // including no matching activity being found. It logs a failure and hands over
                    // to the web fallback.
                    PaytmLogger.getInstance().logEvent(
                        "Paytm_App_invoke",
                        "AppInvoke",
                        "status=" + "fail",
                        appVersion
                    )
                    payTmParams.startWebFallback(activity)
                }
            } else {
                // The app-missing path logs the failure twice: once as a status parameter and once
                // as a redirection event with the formatted params.
                PaytmLogger.getInstance().logEventParam("Paytm_App_invoke", "AppInvoke", "status", "fail")
                PaytmLogger.getInstance().logEvent(
                    "webview-bridge",
                    "Redirection",
                    PaytmLogger.getInstance().formatParams(payTmParams.params),
                    ""
                )
                payTmParams.startWebFallback(activity)
            }
        }
    }
}
