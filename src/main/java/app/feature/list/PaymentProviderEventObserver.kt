package app.feature.list

import androidx.lifecycle.Observer
import app.binding.PaymentPickerStrings
import app.payment.paytm.ExactSizeSingleton
import app.payment.paytm.FillSizeSingleton
import app.payment.paytm.FitSizeSingleton
import app.payment.paytm.PayTMErrorState
import app.payment.paytm.PayTMOrderState
import app.payment.paytm.PayTMState
import app.payment3.DefaultDecoder
import app.payment3.DefaultEncoder
import app.payment3.DefaultLogger
import app.payment3.DefaultSerializer
import app.payment3.DefaultValidator
import app.payment3.GooglePayResult
import app.payment3.OrderSetupSuccessful
import app.support.util.AppUtils
import com.valviren.features.payments.paymentproviderpickerdialog.PaymentProviderPickerDialogFragment
import parcel.EventWrapper

/**
 * Kind 0 handles PayTM states and every other kind handles Google Pay results.
 * getContentIfNotHandled hands each event over once, so a redelivered event does nothing, and a
 * null content is skipped by the safe call. A payload of the wrong type for the kind throws
 * ClassCastException. Both branches send their success state to onPaymentArgNavigation.
 */
class PaymentProviderEventObserver(val fragment: PaymentProviderPickerDialogFragment, private val kind: Int) : Observer<EventWrapper<*>> { override fun onChanged(value: EventWrapper<*>) { when(kind) { 0 -> (value.getContentIfNotHandled() as PayTMState?)?.let { payState -> when (payState) { is PayTMOrderState -> fragment.providerViewModel.launchPayTM(fragment.requireActivity(), payState.orderParams); is ExactSizeSingleton -> AppUtils.showToastShort(fragment, "Failed to start PayTM"); is FillSizeSingleton -> fragment.onPaymentArgNavigation(); is PayTMErrorState -> AppUtils.showToastLong(fragment, payState.message); is FitSizeSingleton -> AppUtils.showToastLongResource(fragment, PaymentPickerStrings.payment_canceled) } } ; else -> (value.getContentIfNotHandled() as GooglePayResult?)?.let { gState -> when(gState) { is DefaultDecoder -> AppUtils.showToastLong(fragment, "Order Setup Failed"); is OrderSetupSuccessful -> fragment.paymentViewModel2.launchGooglePay(fragment.requireActivity(), gState.requestJson); is DefaultSerializer -> AppUtils.showToastLongResource(fragment, PaymentPickerStrings.gpay_payment_error_not_initiated); is DefaultEncoder -> AppUtils.showToastLong(fragment, "Transaction Error"); is DefaultValidator -> AppUtils.showToastLongResource(fragment, PaymentPickerStrings.gpay_payment_error_not_initiated); is DefaultLogger -> fragment.onPaymentArgNavigation() } } } } }
