package app.feature.list

import androidx.lifecycle.MediatorLiveData
import payment.voucher.DiscountState
import payment.voucher.PartialDiscountState
import payment.voucher.TotalDiscountState
import payment.voucher.VoucherErrorState
import payment.voucher.VoucherIdleState
import payment.voucher.VoucherLoadingState
import payment.voucher.VoucherState
import payment.voucher.VoucherSuccessState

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
                    is VoucherSuccessState -> fragment.getPaymentViewModel().setPaymentEnabled(true)
                    is VoucherLoadingState -> fragment.getPaymentViewModel().setPaymentEnabled(false)
                    is VoucherErrorState -> fragment.getPaymentViewModel().setPaymentEnabled(true)
                    is TotalDiscountState -> fragment.getPaymentViewModel().setPaymentEnabled(false)
                    is PartialDiscountState -> fragment.getPaymentViewModel().setPaymentEnabled(true)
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
