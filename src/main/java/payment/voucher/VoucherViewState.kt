package payment.voucher

/**
 * What the voucher input row binds (its `voucherState` variable): the shared payment view model.
 */
interface VoucherViewState
