/*
 * Turns app analytics callbacks into standard app-event logs. onResult matches each known event
 * name and builds a Bundle from that event's parameter map, then logs it under one fixed event
 * name; unknown names are ignored. Every branch, and onCancel, goes through the single
 * InternalEventLogger made from the constructor's Context. The purchase events share
 * buildPurchaseBundle. The payment-success and test branches check CrashGuard before logging and
 * hand any thrown error to it, while the other branches call the logger directly.
 */
package analytics.facebook

import eventlogging.EventLogger
import autologging.AutoLogSettings
import crashguard.CrashGuard
import maputils.getString
import eventlogging.InternalEventLogger
import app.remote.service.PaymentCallback
import android.content.Context
import android.os.Bundle
import android.util.Log
import java.math.BigDecimal
import java.util.Currency
import java.util.Locale

class FacebookEventForwarder(context: Context): PaymentCallback {

    /**
     * Created once per forwarder; it is shared by all branches of onResult and by onCancel.
     */
    val facebook = InternalEventLogger(context)

    override fun onInit(value: Any?, key: String) {
    }

    override suspend fun onFailure() {
    }

    override fun onMessage(message: String) {
    }

    override fun onComplete(value: Any?, key: String) {
    }

    override fun onLoad(value: Any?, key: String) {
    }

    /**
     * Names are matched exactly and are case-sensitive, so any name not listed reaches the empty
     * else branch and nothing is logged.
     */
    override fun onResult(eventName: String, params: Map<String, Any?>) {
        when(eventName) {

            "LOG_SIGN_UP" -> {
                val method = params.getString("method")
                facebook.logger
                    .logEvent(
                        Bundle().apply {
                            putString("fb_registration_method", method)
                        },
                        "fb_mobile_complete_registration"
                    )
            }

            "SCR_FETCHED" -> {
                // A missing score_es key gives 0, so fb_content_type is logged as the string "0".
                // A present value is cast to Int.
                val scoreEs: Int = if (params.containsKey("score_es")) {
                    params["score_es"] as Int
                } else {
                    0
                }
                val scoreCefr = params.getString("score_cefr")

                facebook.logger.logEvent(
                    Bundle().apply {
                        // The numeric score goes out as text under fb_content_type, and the
                        // score_cefr text goes under fb_content_id.
                        this.putString("fb_content_type", scoreEs.toString())
                        this.putString("fb_content_id", scoreCefr)
                    },
                    "fb_mobile_content_view"
                )
            }

            "BUY_INTENT" -> {
                val priceStr = params.getString("price")
                // Text that does not parse as a double, such as "abc", is logged as 0.0, while
                // "9.99" gives 9.99. The raw price string still goes into the bundle unchanged.
                val price = try {
                    priceStr.toDouble()
                } catch (e: Exception) {
                    0.0
                }
                val bundle = buildPurchaseBundle(params)
                facebook.logger.logEventWithValue("fb_mobile_initiated_checkout", price, bundle)
            }

            "BUY_PURCHASE_METHOD" -> {
                // Uses the same price parsing and bundle as BUY_INTENT and differs only in the
                // event name.
                val priceStr = params.getString("price")
                val price = try {
                    priceStr.toDouble()
                } catch (e: Exception) {
                    0.0
                }
                val bundle = buildPurchaseBundle(params)
                facebook.logger.logEventWithValue("fb_mobile_add_payment_info", price, bundle)
            }

            "BUY_PAYMENT_SUCCESSFUL" -> {
                val priceStr = params.getString("price")
                // BigDecimal keeps the price text exact, so "9.99" stays 9.99 with no double
                // rounding. Text that cannot be parsed becomes zero.
                val price = try {
                    BigDecimal(priceStr)
                } catch (e: Exception) {
                    BigDecimal(0)
                }
                val currencyStr = params.getString("currency")
                val currency: Currency = try {
                    // The code is uppercased with the English locale, so "gbp" becomes "GBP" on
                    // any device locale. An unknown code falls back to the default locale's
                    // currency.
                    Currency.getInstance(currencyStr.uppercase(Locale.ENGLISH))
                } catch (e: Exception) {
                    Currency.getInstance(Locale.getDefault())
                }

                val bundle = Bundle().apply {
                    this.putString("fb_content_id", params.getString("product_id"))
                }
                val logger = facebook.logger
                // Skip logging while the logger is flagged as crashing.
                if (!CrashGuard.isCrashing(logger)) {
                    try {
                        // This only writes a warning when purchase auto-logging is on. The
                        // purchase is still logged on the next line.
                        if (AutoLogSettings.isPurchaseAutoLoggingEnabled()) {
                            Log.w(
                                EventLogger.TAG,
                                "You are logging purchase events while auto-logging of in-app purchase is enabled in the SDK. Make sure you don't log duplicate events"
                            )
                        }
                        logger.logPurchase(price, currency, bundle, false)
                    } catch (e: Throwable) {
                        // Any Throwable, errors included, is caught here and passed to CrashGuard,
                        // so a logging failure does not leave onResult.
                        CrashGuard.handle(logger, e)
                    }
                }
            }

            "UFL_CHOSEN" -> {
                val offer = params.getString("offer_id")
                val b = Bundle().apply {
                    this.putString("fb_search_string", offer)
                }
                facebook.logger
                    .logEvent(b, "fb_mobile_search")
            }

            "TST_START" -> {
                val logger = facebook.logger
                if (!CrashGuard.isCrashing(logger)) {
                    try {
                        // TST_START is logged as the tutorial-completion event and TST_END as the
                        // level-achieved event. Neither sends a parameter bundle.
                        logger.logEvent(
                            null, "fb_mobile_tutorial_completion"
                        )
                    } catch (e: Throwable) {
                        CrashGuard.handle(logger, e)
                    }
                }
            }

            "TST_END" -> {
                val logger = facebook.logger
                if (!CrashGuard.isCrashing(logger)) {
                    try {
                        logger.logEvent(null, "fb_mobile_level_achieved")
                    } catch (e: Throwable) {
                        CrashGuard.handle(logger, e)
                    }
                }
            }

            else -> {}
        }
    }

    companion object {
        /**
         * Exposed as a static method for Java callers. It copies product_id, price and currency as
         * strings, with the price stored under the plain key value.
         */
        @JvmStatic
        fun buildPurchaseBundle(params: Map<String, Any?>) = Bundle().apply {
            val productId = params.getString("product_id")
            val price = params.getString("price")
            val currency = params.getString("currency")
            putString("fb_content_id", productId)
            putString("value", price)
            putString("fb_currency", currency)
        }
    }

    override fun onCancel() {
        // onCancel is the only lifecycle callback here with a body, and it flushes the shared
        // logger.
        facebook.logger.flush()
    }
}
