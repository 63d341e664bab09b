/*
 * Shared singleton VoucherInputState with no data; compare it by identity.
 */
package app.payments.voucher;

public final class VoucherInputEmptyState extends VoucherInputState {

    public static final VoucherInputEmptyState INSTANCE = new VoucherInputEmptyState();
}
