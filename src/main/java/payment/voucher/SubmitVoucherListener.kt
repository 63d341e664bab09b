package payment.voucher

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * The voucher input's submit: applies the typed code in the view model's scope.
 */
class SubmitVoucherListener(private val viewModel: SharedPaymentViewModel) : (String) -> Unit {
    override fun invoke(code: String) {
        viewModel.viewModelScope.launch { viewModel.applyVoucher(code) }
    }
}
