package app.feature.list

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import payment.OrderErrorState
import payment.voucher.DiscountState
import payment.voucher.PartialDiscountState
import payment.voucher.TotalDiscountState
import payment.voucher.VoucherErrorState
import payment.voucher.VoucherIdleState
import payment.voucher.VoucherLoadingState
import payment.voucher.VoucherState
import payment.voucher.VoucherSuccessState
import ui.showToastShort

/**
 * Modes 0 to 2 create the view model factory, mode 3 retries the selected option,
 * any other mode builds the live data of the selected payment option.
 */
class PaymentPickerProvider(
    private val fragment: PaymentProviderPickerFragment,
    private val mode: Int
) : () -> Any {

    /**
     * Modes 0, 1 and 2 return equal but separate factories. Each call makes a new instance.
     */
    override fun invoke(): Any = when (mode) {
        0 -> PaymentViewModelFactory(fragment, fragment.paymentArg)
        1 -> PaymentViewModelFactory(fragment, fragment.paymentArg)
        2 -> PaymentViewModelFactory(fragment, fragment.paymentArg)
        3 -> {
            val selected = fragment.selectPaymentOption()
            if (selected is PickerErrorState) {
                fragment.showToastShort("Refreshing Picker")
            } else if (selected is OrderErrorState) {
                fragment.paymentProviderViewModel.refresh(true)
            }
            // Mode 3 is run for its side effects only, so it returns Unit.
            Unit
        }
        else -> {
            // Three sources feed one mediator. A change in the payment result, the selected method
            // or the voucher state makes it publish the fragment's current selected option again.
            val mediator = MediatorLiveData<Any?>()
            val paymentResult = fragment.paymentProviderViewModel.paymentResult
            val resultUpdater = SelectedOptionUpdater(mediator, fragment, 2)
            mediator.addSource(paymentResult, Observer { resultUpdater(it) })
            val selectedMethod = fragment.paymentViewModel.selectedMethod
            val methodUpdater = SelectedOptionUpdater(mediator, fragment, 0)
            mediator.addSource(selectedMethod, Observer { methodUpdater(it) })
            val sharedViewModel = fragment.sharedViewModel
            // The two-argument constructor selects mode 1, the voucher-state mode.
            val voucherUpdater = SelectedOptionUpdater(fragment, mediator)
            mediator.addSource(sharedViewModel.voucherState, Observer { voucherUpdater(it) })
            mediator
        }
    }
}

/**
 * Publishes the fragment's selected payment option; in mode 1 the voucher state
 * first decides whether payment is enabled.
 */
class SelectedOptionUpdater(
    private val mediator: MediatorLiveData<Any?>,
    private val fragment: PaymentProviderPickerFragment,
    private val mode: Int
) : (Any?) -> Unit {

    constructor(fragment: PaymentProviderPickerFragment, mediator: MediatorLiveData<Any?>) :
        this(mediator, fragment, 1)

    override fun invoke(value: Any?) {
        when (mode) {
            0 -> mediator.value = fragment.selectPaymentOption()
            1 -> {
                // The when is exhaustive over VoucherState because its result is used. A new
                // subtype will not compile until it is listed here.
                when (value as VoucherState) {
                    is VoucherSuccessState -> fragment.paymentViewModel.setPaymentEnabled(true)
                    is VoucherLoadingState -> fragment.paymentViewModel.setPaymentEnabled(false)
                    is VoucherErrorState -> fragment.paymentViewModel.setPaymentEnabled(true)
                    is TotalDiscountState -> fragment.paymentViewModel.setPaymentEnabled(false)
                    is PartialDiscountState -> fragment.paymentViewModel.setPaymentEnabled(true)
                    is DiscountState -> null
                    VoucherIdleState -> null
                }.let {
                    // Runs for every voucher state, after any change to the enabled flag.
                    mediator.value = fragment.selectPaymentOption()
                }
            }
            else -> mediator.value = fragment.selectPaymentOption()
        }
    }
}
