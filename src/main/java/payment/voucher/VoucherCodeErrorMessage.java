/*
 * VoucherMessage subtype with no state, reached through its INSTANCE field.
 */
package payment.voucher;

public final class VoucherCodeErrorMessage extends VoucherMessage {
    public static final VoucherCodeErrorMessage INSTANCE = new VoucherCodeErrorMessage();
}
