package payment.voucher

import app.binding.PaymentPickerStrings
import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.payment.results.InvalidVoucherCodeResult
import com.valviren.mpp.domain.payment.uimodels.voucher.DiscountVoucher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun SharedPaymentViewModel.applyVoucher(voucherCode: String) {
  state.value = VoucherLoadingState
  val result = withContext(Dispatchers.IO) {
    // Fixed 200 ms wait before attaching, so the loading state stays visible briefly.
    delay(200)
    voucherPaymentInteractor.attachVoucher(voucherCode)
  }
  state.value = when (result) {
    is ResultWrapper.Success -> when (val voucher = result.data) {
      is DiscountVoucher.TotalDiscountVoucher -> TotalDiscountState
      is DiscountVoucher.PartialDiscountVoucher -> PartialDiscountState(voucher.discountValue)
    }
    is InvalidVoucherCodeResult ->
      VoucherErrorState(PaymentPickerStrings.payment_picker_voucher_error_code_not_recognized)
    is ResultWrapper.Error ->
      VoucherErrorState(PaymentPickerStrings.payment_picker_voucher_error_unknown_error)
  }
}
