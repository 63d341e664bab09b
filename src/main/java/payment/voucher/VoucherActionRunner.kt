package payment.voucher

import parcel.EventWrapper
import com.valviren.mpp.domain.core.models.ResultWrapper
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Runs one voucher action of [SharedPaymentViewModel], chosen by [caseId]:
 *   0 -> emits VoucherCodeErrorMessage
 *   1 -> shows VoucherLoadingState and detaches the voucher on IO; Success -> VoucherSuccessState,
 *        Error -> restores the previous state and emits VoucherUnknownErrorMessage
 *   else -> sets VoucherSuccessState
 */
class VoucherActionRunner(
  val viewModel: SharedPaymentViewModel,
  val caseId: Int,
) : Function0<Unit> {
  override fun invoke() {
    when (caseId) {
      0 -> viewModel.mutableUiState.value = EventWrapper(VoucherCodeErrorMessage.INSTANCE)
      1 -> {
        // Captured before the loading state so an Error result can roll the screen back to it.
        val previousState = viewModel.uiStateLiveData.value
        viewModel.uiStateLiveData.value = VoucherLoadingState
        viewModel.viewModelScope.launch {
          // Detach runs on IO; state and message updates resume on the launching scope's
          // dispatcher.
          when (val result = withContext(Dispatchers.IO) { viewModel.voucherPaymentInteractor.detachVoucher() }) {
            is ResultWrapper.Success -> viewModel.uiStateLiveData.value = VoucherSuccessState
            is ResultWrapper.Error -> {
              viewModel.uiStateLiveData.value = previousState
              // The message is set after the state is restored, so the error shows over the prior
              // screen.
              viewModel.mutableUiState.value = EventWrapper(VoucherUnknownErrorMessage.INSTANCE)
            }
          }
        }
      }
      else -> viewModel.uiStateLiveData.value = VoucherSuccessState
    }
  }
}
