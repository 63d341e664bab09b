/*
 * Abstract root of the voucher input states; it declares no members.
 */
package app.payments.voucher;

public abstract class VoucherInputState {
}
