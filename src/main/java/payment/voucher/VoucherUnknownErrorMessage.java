/*
 * VoucherMessage subtype without state; use the shared INSTANCE.
 */
package payment.voucher;

public final class VoucherUnknownErrorMessage extends VoucherMessage {
    public static final VoucherUnknownErrorMessage INSTANCE = new VoucherUnknownErrorMessage();
}
