/*
 * Attaches a voucher code off the main thread and maps the outcome to a voucher UI state on the
 * view model's uiStateLiveData.
 */
package payment.voucher

import com.valviren.R
import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.payment.results.InvalidVoucherCodeResult
import com.valviren.mpp.domain.payment.uimodels.voucher.DiscountVoucher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun SharedPaymentViewModel.applyVoucher(voucherCode: String) {
  uiStateLiveData.value = VoucherLoadingState
  // The delay and the attach call run on IO, and withContext then resumes in the caller's context,
  // which is where both state writes happen.
  val result = withContext(Dispatchers.IO) {
    delay(200)
    voucherPaymentInteractor.attachVoucher(voucherCode)
  }
  // A when block takes its first match, so InvalidVoucherCodeResult gets the not-recognized
  // message ahead of the generic Error branch.
  uiStateLiveData.value = when (result) {
    is ResultWrapper.Success -> when (val voucher = result.data) {
      is DiscountVoucher.TotalDiscountVoucher -> TotalDiscountState
      is DiscountVoucher.PartialDiscountVoucher -> PartialDiscountState(voucher.discountValue)
    }
    is InvalidVoucherCodeResult ->
      VoucherErrorState(R.string.payment_picker_voucher_error_code_not_recognized)
    is ResultWrapper.Error ->
      VoucherErrorState(R.string.payment_picker_voucher_error_unknown_error)
  }
}
