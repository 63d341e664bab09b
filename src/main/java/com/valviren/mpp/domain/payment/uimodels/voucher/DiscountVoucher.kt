/*
 * A voucher is either a total discount or a partial discount with a string value.
 */
package com.valviren.mpp.domain.payment.uimodels.voucher

sealed class DiscountVoucher {
    object TotalDiscountVoucher : DiscountVoucher()
    data class PartialDiscountVoucher(val discountValue: String) : DiscountVoucher()
}
