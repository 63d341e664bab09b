/*
 * Empty abstract base that makes each subclass a CertificateStoreState.
 */
package app.tordaria;

import app.base3.CertificateStoreState;

public abstract class PaymentBaseState implements CertificateStoreState {
}
