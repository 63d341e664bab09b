package payment.voucher;

import app.base3.CertificateStoreState;

/**
 * Abstract with no members, so it adds only the CertificateStoreState type.
 */
public abstract class VoucherState implements CertificateStoreState {
}
