package payment.voucher

import app.payments.voucher.DiscountValue
import app.payments.voucher.VoucherInputEmptyState
import app.payments.voucher.VoucherInputErrorState
import app.payments.voucher.VoucherInputIdleState
import app.payments.voucher.VoucherInputSuccessState

/**
 * The voucher input's state for a voucher state: case 28 of the held
 * [app.di.modules.ModuleDefinitionLambda], on its own for [SharedPaymentViewModel].
 */
class VoucherInputStateMapper : (Any?) -> Any {
    override fun invoke(p1: Any?): Any =
        (p1 as VoucherState).let { state ->
            when {
                state is TotalDiscountState -> VoucherInputSuccessState.INSTANCE
                // Only the partial discount carries its amount through; the total discount
                // maps to a fixed success state.
                state is PartialDiscountState -> DiscountValue(state.discountValue)
                state is VoucherErrorState -> VoucherInputErrorState(state.messageResId)
                state is VoucherIdleState -> VoucherInputEmptyState.INSTANCE
                else -> VoucherInputIdleState.INSTANCE
            }
        }
}
