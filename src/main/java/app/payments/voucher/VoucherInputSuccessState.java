/*
 * Stateless singleton result state; every use shares the one INSTANCE.
 */
package app.payments.voucher;

public final class VoucherInputSuccessState extends VoucherInputResultState {

    public static final VoucherInputSuccessState INSTANCE = new VoucherInputSuccessState();
}
