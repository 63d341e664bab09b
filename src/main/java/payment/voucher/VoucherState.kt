package payment.voucher

import app.base3.CertificateStoreState

/**
 * Sealed with no members, so it adds only the CertificateStoreState type and lets a `when` over
 * its states be exhaustive.
 */
sealed class VoucherState : CertificateStoreState
