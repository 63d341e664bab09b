/*
 * The common abstract base for offers events, carrying the CertificateStoreState type.
 */
package app.dashboard.offers;

import app.base3.CertificateStoreState;

public abstract class OffersEvent implements CertificateStoreState {
}
