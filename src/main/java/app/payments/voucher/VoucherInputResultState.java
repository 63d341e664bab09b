/*
 * Abstract VoucherInputState subtype that groups result states such as VoucherInputSuccessState.
 */
package app.payments.voucher;

public abstract class VoucherInputResultState extends VoucherInputState {
}
