package payment

import app.base3.CertificateStoreState

/**
 * The state of a payment screen's order, as its view model's `stateLiveData` holds it: loading
 * ([ConfirmationType]) or failed ([OrderError]). Written from its subclasses (no file declared it).
 */
abstract class PaymentResult : CertificateStoreState
