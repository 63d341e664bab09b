package app.paymentbinding

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.viewmodel.ContactLookupCoroutine
import app.viewmodel.PaymentErrorViewModel
import com.valviren.features.payments.PaymentDependencies
import com.valviren.features.payments.error.PaymentErrorDialogFragment
import kotlinx.coroutines.launch

/**
 * The payment error dialog's button listeners, set by [PaymentErrorBindingImpl] on its [fragment]:
 * kind 0 (the secondary button) looks up the device's details for contacting support, through the
 * dialog's view model; the others close the dialog.
 */
class PaymentErrorClickListener(private val kind: Int) : View.OnClickListener {
    @JvmField
    var fragment: PaymentErrorDialogFragment? = null

    override fun onClick(view: View) {
        val dialog = fragment ?: return
        when (kind) {
            0 -> {
                val viewModel = ViewModelProvider(dialog, PaymentDependencies.paymentErrorViewModelFactory)[PaymentErrorViewModel::class.java]
                viewModel.viewModelScope.launch {
                    ContactLookupCoroutine(viewModel)()
                }
            }
            else -> dialog.dismiss()
        }
    }
}
