/*
 * Builds a Google Pay API request for a new order and later finishes the pending order.
 * initialisePaymentRequest creates an order through the repository and loads or reuses the cached
 * payment configuration for its publishable key. It then assembles the request JSON from the
 * order's price and currency. completePaymentRequest does not receive that order; it reads the
 * pending order from the repository's flow. It then logs a failure, or tells the backend and
 * analytics about the purchase. If no order is pending, completion returns an error.
 */
package app.payment3

import tokenization.IncludedLayouts
import payments.ExamSessionManager
import payments.ReadError
import android.content.Context
import app.core.model.CrashReportingProvider
import com.valviren.mpp.domain.analytics.usecases.AnalyticsPurchaseLogger
import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.core.models.toSuccess
import com.valviren.mpp.domain.core.usecases.PurchaseCompletedUseCase
import com.valviren.mpp.domain.payment.errors.PendingOrderNotFoundWrapperError
import com.valviren.mpp.domain.payment.models.PaymentMethodType
import com.valviren.mpp.domain.payment.models.PaymentServiceType
import com.valviren.mpp.domain.payment.repositories.OrdersRepository
import com.valviren.mpp.domain.payment.uimodels.gpay.GPayOrderInfo
import com.valviren.mpp.domain.payment.usecases.orderhandling.GPayOrderHandlingUseCase
import com.valviren.mpp.domain.payment.usecases.orderhandling.StripePaymentFailureErrorWrapper
import kotlinx.coroutines.flow.firstOrNull
import org.json.JSONArray
import org.json.JSONObject
import java.util.Locale

class GPayOrderHandler(
    val context: Context,
    val ordersRepository: OrdersRepository,
    val errorLogger: CrashReportingProvider,
    val purchaseCompletedUseCase: PurchaseCompletedUseCase,
    val analyticsPurchaseLogger: AnalyticsPurchaseLogger
) : GPayOrderHandlingUseCase {

    /**
     * Returns the repository's error as it was, or a success holding the request JSON together
     * with the created order.
     */
    override suspend fun initialisePaymentRequest(): ResultWrapper<GPayOrderInfo> {

        // Create the order object for this request.
        val stripeOrder =
            when (val req = ordersRepository.createStripeOrder(PaymentMethodType.GOOGLE_PAY)) {
                is ResultWrapper.Success -> req.data
                is ResultWrapper.Error -> {
                    // Payment-failure errors are recorded as a financial failure against the
                    // pending order, and other errors go only to the crash reporter. In both cases
                    // the original error is returned.
                    when (req) {
                        is StripePaymentFailureErrorWrapper -> logPaymentFailure(req.throwable)
                        else -> errorLogger.logException(req.throwable)
                    }
                    return req
                }
            }

        // The !! assertions throw NullPointerException if the order has no price details or
        // currency. That exception is not turned into a ResultWrapper error.
        val orderPaymentPriceString =
            stripeOrder.orderPriceDetails!!.priceToPay.toString()
        val currencyISO = stripeOrder.currencyISO!!

        // The card method allows PAN-only and 3DS cryptogram authentication on four networks and
        // accepts prepaid cards. A billing address is not required, although its parameters still
        // ask for MIN format and a phone number.
        val cardPaymentMethodJson = JSONObject()
            .put("type", "CARD")
            .put(
                "parameters",
                JSONObject()
                    .put(
                        "allowedAuthMethods",
                        JSONArray()
                            .put("PAN_ONLY")
                            .put("CRYPTOGRAM_3DS")
                    )
                    .put(
                        "allowedCardNetworks",
                        JSONArray()
                            .put("AMEX")
                            .put("DISCOVER")
                            .put("MASTERCARD")
                            .put("VISA")
                    )
                    .put("allowPrepaidCards", true)
                    .put("billingAddressRequired", false)
                    .put(
                        "billingAddressParameters",
                        JSONObject()
                            .put("format", "MIN")
                            .put("phoneNumberRequired", true)
                    )
            )

        // Load the stored payment configuration when none is cached yet.
        val paymentConfig = ExamSessionManager.instance ?: run {
            // Fallback when nothing is cached: the configuration is rebuilt from preferences only
            // if a publishable key was stored. The account id may be null.
            val prefs = ReadError(context).prefs
            val publishableKey = prefs.getString("key_publishable_key", null)
            // With no stored key this throws IllegalStateException instead of returning an error.
            // A successful load is saved in the static instance, so later calls skip preferences.
            val loadedConfig = if (publishableKey != null) {
                ExamSessionManager(publishableKey, prefs.getString("key_account_id", null))
            } else {
                null
            }
            (loadedConfig
                ?: throw IllegalStateException("PaymentConfiguration was not initialized. Call PaymentConfiguration.init()."))
                .also { ExamSessionManager.instance = it }
        }

        // put returns the same object, so this is the card method JSON itself, now carrying a
        // tokenization specification built from the publishable key.
        val tokenizationSpec =
            cardPaymentMethodJson.put(
                "tokenizationSpecification",
                IncludedLayouts(
                    paymentConfig.publishableKey, null
                ).toJson()
            )

        // Create the final payload Json object.
        val paymentDataRequestJson =

            JSONObject()
                .put("apiVersion", 2)
                .put("apiVersionMinor", 0)
                .put(
                    "allowedPaymentMethods",
                    JSONArray().put(tokenizationSpec)
                )
                .put(
                    "transactionInfo",
                    JSONObject()
                        .put(
                            "totalPrice",
                            orderPaymentPriceString
                        )
                        .put(
                            "totalPriceStatus",
                            "FINAL"
                        )
                        .put(
                            "countryCode",
                            "GB"
                        )
                        .put("currencyCode", currencyISO.uppercase(Locale.ENGLISH))
                )
                .put(
                    "merchantInfo",
                    JSONObject()
                        .put("merchantName", "Example Merchant")
                )
                .put("emailRequired", true)
                .toString()

        // The serialised request uses API version 2.0 and a FINAL price status. It has a fixed GB
        // country code and merchant name, and it requires an email.
        return GPayOrderInfo(
            requestJson = paymentDataRequestJson,
            paymentOrder = stripeOrder
        ).toSuccess()
    }

    /**
     * Logs a financial failure for the pending order, using the throwable's message or "Unknown
     * Payment Failure" when there is none. With no pending order, it only reports a
     * PendingOrderNotFoundWrapperError to the crash reporter.
     */
    suspend fun logPaymentFailure(throwable: Throwable) {

        // firstOrNull takes only the flow's first emission, so the value current at call time is
        // used and collection then stops.
        val pendingOrder =
            ordersRepository.getPendingOrderFlow().firstOrNull()
        if (pendingOrder == null) {
            errorLogger.logException(PendingOrderNotFoundWrapperError("log financial failure request").throwable)
            return
        }

        analyticsPurchaseLogger.logPurchaseFinancialFailure(
            order = pendingOrder,
            serviceType = PaymentServiceType.STRIPE,
            methodType = PaymentMethodType.GOOGLE_PAY,
            reason = throwable.message ?: "Unknown Payment Failure"
        )
    }

    /**
     * Returns an error when no order is pending or the payment failed. Otherwise it returns
     * success, even if the backend notification fails.
     */
    override suspend fun completePaymentRequest(
        isSuccess: Boolean,
        failureReason: String?
    ): ResultWrapper<Unit> {

        val pendingOrder =
            ordersRepository.getPendingOrderFlow().firstOrNull()
        if (pendingOrder == null) {
            val error = PendingOrderNotFoundWrapperError("complete payment request")
            errorLogger.logException(error.throwable)
            return error
        }

        // logPaymentFailure reads the pending order again. The returned wrapper carries the raw
        // reason, which can be null.
        if (!isSuccess) {
            // Log the payment error and return the error
            logPaymentFailure(Throwable(failureReason ?: "Unknown Payment Failure"))
            return StripePaymentFailureErrorWrapper(Throwable(failureReason))
        }

        // Inform the backend of the payment
        when (val onProductPaymentSuccessful =
            purchaseCompletedUseCase.onProductPaymentSuccessful(
                productId = pendingOrder.productId
            )) {
            is ResultWrapper.Error -> {
                // A backend error is only reported. The analytics success event and the success
                // result still follow.
                errorLogger.logException(onProductPaymentSuccessful.throwable)
            }
            is ResultWrapper.Success -> {
                // Normal flow, continue.
            }
        }

        analyticsPurchaseLogger.logPaymentSuccessful(
            pendingOrder,
            PaymentServiceType.STRIPE,
            PaymentMethodType.GOOGLE_PAY
        )

        return Unit.toSuccess()

    }
}
