/*
 * A voucher input result state that carries the discount as a string.
 */
package app.payments.voucher

class DiscountValue(val discountValue:String): VoucherInputResultState()
