package app.feature.list

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

/**
 * The last mode of the held [PaymentPickerProvider] on its own: one mediator that publishes the
 * fragment's selected option again whenever the options' result, the selected method or the
 * voucher state changes.
 */
class SelectedOptionLiveData(private val fragment: PaymentProviderPickerFragment) : () -> MediatorLiveData<Any?> {
    override fun invoke(): MediatorLiveData<Any?> {
        val mediator = MediatorLiveData<Any?>()
        val paymentResult = fragment.paymentProviderViewModel.stateLiveData
        val resultUpdater = SelectedOptionUpdater(mediator, fragment, 2)
        mediator.addSource(paymentResult, Observer { resultUpdater(it) })
        val selectedMethod = fragment.getPaymentViewModel().selectedMethod
        val methodUpdater = SelectedOptionUpdater(mediator, fragment, 0)
        mediator.addSource(selectedMethod, Observer { methodUpdater(it) })
        // The two-argument constructor selects mode 1, the voucher-state mode.
        val voucherUpdater = SelectedOptionUpdater(fragment, mediator)
        mediator.addSource(fragment.sharedViewModel.uiStateLiveData, Observer { voucherUpdater(it) })
        return mediator
    }
}
