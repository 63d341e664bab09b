/*
 * Turns purchase and voucher events into analytics records and sends them to the analytics
 * repository under fixed event names. Each logging method builds an anonymous object that
 * implements an analytics model interface, using fields from an Order or from its parameters, and
 * passes it to logAnalytic. Payment methods are translated by one shared mapping, except that the
 * voucher service type takes precedence. Methods that receive no order read the first value of the
 * pending-order flow. If there is none, they report an exception to crash reporting and return
 * without logging. The cancel and technical-failure callbacks do nothing, and the class keeps no
 * state beyond its three injected dependencies.
 */
package com.valviren.mpp.domain.analytics.usecases

import app.core.model.CrashReportingProvider
import com.valviren.mpp.domain.analytics.models.PaymentSuccessful
import com.valviren.mpp.domain.analytics.models.PurchaseFailed
import com.valviren.mpp.domain.analytics.models.PurchaseIntent
import com.valviren.mpp.domain.analytics.models.PurchaseMethod
import com.valviren.mpp.domain.analytics.models.PurchasePaymentMethod
import com.valviren.mpp.domain.analytics.models.VoucherOperation
import com.valviren.mpp.domain.analytics.models.VoucherPaymentSuccessful
import com.valviren.mpp.domain.analytics.repository.AnalyticsRepository
import com.valviren.mpp.domain.payment.errors.PendingOrderNotFoundWrapperError
import com.valviren.mpp.domain.payment.models.Order
import com.valviren.mpp.domain.payment.models.PaymentMethodType
import com.valviren.mpp.domain.payment.models.PaymentServiceType
import com.valviren.mpp.domain.payment.repositories.OrdersRepository
import kotlinx.coroutines.flow.firstOrNull

/**
 * One instance implements all three logger interfaces, so the same object can be supplied wherever
 * any of them is required.
 */
internal class AnalyticsPurchaseLoggerImpl(
    private val analyticsRepository: AnalyticsRepository,
    private val ordersRepository: OrdersRepository,
    private val crashReportingProvider: CrashReportingProvider
) : AnalyticsPurchaseLogger, AnalyticsPurchaseSelectionLogger, AnalyticsVoucherLogger {

    /**
     * Property initializers run once, when the object is created, so the event is a snapshot of
     * the order at that moment. currencyISO must be non-null, or `!!` throws a
     * NullPointerException before anything is logged.
     */
    private fun createPurchaseCompletedAnalytic(
        order: Order,
        analyticPaymentMethod: PurchasePaymentMethod
    ) = object : PaymentSuccessful {
        override val orderId: String = order.orderId
        override val productTitle: String = order.productTitle
        override val productName: String = order.productName
        override val productId: String = order.productId
        // The safe call keeps a missing orderPriceDetails from throwing here, and toString turns
        // whatever it yields into the String the interface requires.
        override val price: String = order.orderPriceDetails?.priceToPay.toString()
        override val currency: String = order.currencyISO!!
        override val voucher: String? = order.voucherCode
        override val paymentMethod: PurchasePaymentMethod = analyticPaymentMethod
    }

    /**
     * The `when` is an expression covering every listed constant, so adding a PaymentMethodType
     * value requires a new branch here. Most names carry straight across, but CARD_VM becomes
     * STRIPE. No branch produces VOUCHER, which callers substitute themselves.
     */
    private fun PaymentMethodType.toAnalyticsPaymentMethod() = when (this) {
        PaymentMethodType.PAYTM_WALLET -> PurchasePaymentMethod.PAY_TM_WALLET
        PaymentMethodType.PAYTM_BHIMUPI -> PurchasePaymentMethod.PAY_TM_UPI
        PaymentMethodType.PAYTM_NB -> PurchasePaymentMethod.PAY_TM_NB
        PaymentMethodType.UNKNOWN -> PurchasePaymentMethod.UNKNOWN
        PaymentMethodType.CARD_VM -> PurchasePaymentMethod.STRIPE
        PaymentMethodType.GOOGLE_PAY -> PurchasePaymentMethod.GOOGLE_PAY
        PaymentMethodType.TORDARIA_TEST -> PurchasePaymentMethod.TORDARIA_TEST
        PaymentMethodType.GOPAY -> PurchasePaymentMethod.GOPAY
        PaymentMethodType.DOKUWALLET -> PurchasePaymentMethod.DOKUWALLET
        PaymentMethodType.DANAWALLET -> PurchasePaymentMethod.DANAWALLET
        PaymentMethodType.OVOID -> PurchasePaymentMethod.OVOID
    }

    override suspend fun logPaymentSuccessful(
        order: Order,
        serviceType: PaymentServiceType,
        methodType: PaymentMethodType
    ) {
        val paymentMethodAnalytics = methodType.toAnalyticsPaymentMethod()
        val analytic = createPurchaseCompletedAnalytic(order, paymentMethodAnalytics)
        // The event is sent only after mapping and construction succeed, so a null currency stops
        // the call before the repository is touched.
        analyticsRepository.logAnalytic("BUY_PAYMENT_SUCCESSFUL", analytic)
    }

    override suspend fun logPurchaseCanceled(order: Order) {
        // Not logged.
    }

    override suspend fun logPurchaseFinancialFailure(
        order: Order,
        serviceType: PaymentServiceType,
        methodType: PaymentMethodType,
        reason: String
    ) {
        // The voucher service type overrides the method type. For example, VOUCHER with GOOGLE_PAY
        // logs VOUCHER, while any other service type with GOOGLE_PAY logs GOOGLE_PAY.
        val paymentMethodAnalytics =
            if (serviceType == PaymentServiceType.VOUCHER) PurchasePaymentMethod.VOUCHER else
                methodType.toAnalyticsPaymentMethod()

        val analytic = object : PurchaseFailed {
            override val productId: String = order.productId
            override val price: String = order.orderPriceDetails?.priceToPay.toString()
            override val currency: String = order.currencyISO!!
            override val paymentMethod: PurchasePaymentMethod = paymentMethodAnalytics
            // The failure reason is copied as given, with no trimming or defaulting.
            override val reason: String = reason
        }
        analyticsRepository.logAnalytic("BUY_PURCHASE_FAILED", analytic)
    }

    override suspend fun logPurchaseIntent(productId: String, displayValue: String, currencyISO: String) {
        // Uses only the arguments, so no pending order is needed and the event is logged even when
        // none exists.
        val analytic = object : PurchaseIntent {
            override val productId = productId
            override val price = displayValue
            override val currency = currencyISO
        }
        analyticsRepository.logAnalytic("BUY_INTENT", analytic)
    }

    override suspend fun logPurchaseMethod(
        serviceType: PaymentServiceType,
        paymentMethodType: PaymentMethodType
    ) {
        // firstOrNull suspends until the flow emits or completes, and yields null if the flow ends
        // empty or its first value is null. In that case the `run` block reports the error and the
        // `return` leaves the whole function.
        val order = ordersRepository.getPendingOrderFlow().firstOrNull() ?: run {
            crashReportingProvider.logException(
                PendingOrderNotFoundWrapperError("log purchase method request").throwable
            )
            return
        }
        val paymentMethodAnalytics =
            if (serviceType == PaymentServiceType.VOUCHER) PurchasePaymentMethod.VOUCHER else
                paymentMethodType.toAnalyticsPaymentMethod()
        val analytic = object : PurchaseMethod {
            override val productId: String = order.productId
            // Unlike the price in the other events, this price reads orderPriceDetails with `!!`,
            // so a pending order without price details throws here.
            override val price: String = order.orderPriceDetails!!.priceToPay
            override val currency: String = order.currencyISO!!
            override val paymentMethod: PurchasePaymentMethod = paymentMethodAnalytics
        }
        analyticsRepository.logAnalytic("BUY_PURCHASE_METHOD", analytic)
    }

    override suspend fun logPurchaseTechnicalFailure(order: Order?, reason: String) {
        // Not logged.
    }

    override suspend fun logTotalVoucherDiscountSuccessful(order: Order) {
        // The user parameter is set before the event is logged, and it falls back to "UNKNOWN"
        // when the order has no voucher code. The event itself falls back to an empty string
        // instead.
        analyticsRepository.setUserParameter(
            "b2c_voucher_code",
            order.voucherCode ?: "UNKNOWN"
        )
        val analytic = object : VoucherPaymentSuccessful {
            override val productId = order.productId
            override val voucherCode = order.voucherCode ?: ""
            override val orderId = order.orderId
        }
        analyticsRepository.logAnalytic("BUY_VOUCHER_SUCCESSFUL", analytic)
    }

    override suspend fun logVoucherAdded(voucherCode: String) {
        // Uses the same pending-order lookup and bail-out as logPurchaseMethod, so a voucher added
        // without a pending order produces a crash report rather than an event.
        val order = ordersRepository.getPendingOrderFlow().firstOrNull() ?: run {
            crashReportingProvider.logException(
                PendingOrderNotFoundWrapperError("log purchase method request").throwable
            )
            return
        }
        val analytic = object : VoucherOperation {
            override val voucherCode = voucherCode
            override val orderId = order.orderId
        }
        analyticsRepository.logAnalytic("BUY_VOUCHER_ADDED", analytic)
    }

    /**
     * Mirrors logVoucherAdded and differs only in the event name, so the add and remove events
     * carry identical fields.
     */
    override suspend fun logVoucherRemoved(voucherCode: String) {
        val order = ordersRepository.getPendingOrderFlow().firstOrNull() ?: run {
            crashReportingProvider.logException(
                PendingOrderNotFoundWrapperError("log purchase method request").throwable
            )
            return
        }
        val analytic = object : VoucherOperation {
            override val voucherCode = voucherCode
            override val orderId = order.orderId
        }
        analyticsRepository.logAnalytic("BUY_VOUCHER_REMOVED", analytic)
    }
}
