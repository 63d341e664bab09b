package payment.voucher

/**
 * The companion of [SharedPaymentViewModel]; it has no members that any caller uses.
 */
class SharedPaymentViewModelCompanion
