/*
 * Abstract base for CertificateStoreState implementations, declaring no members of its own.
 */
package app.payment3;

import app.base3.CertificateStoreState;

public abstract class BasePaymentResult implements CertificateStoreState {

}
