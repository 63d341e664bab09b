/*
 * Stateless singleton VoucherInputState; every use shares INSTANCE.
 */
package app.payments.voucher;

public final class VoucherInputIdleState extends VoucherInputState {

    public static final VoucherInputIdleState INSTANCE = new VoucherInputIdleState();
}
