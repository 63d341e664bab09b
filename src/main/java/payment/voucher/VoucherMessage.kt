package payment.voucher

/**
 * A one-time message of the voucher input that the picker answers (go back to the sitting, or a
 * toast).
 */
abstract class VoucherMessage
