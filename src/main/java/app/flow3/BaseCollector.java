/*
 * Abstract base with no members; it makes each subclass a CertificateStoreState.
 */
package app.flow3;

import app.base3.CertificateStoreState;

public abstract class BaseCollector implements CertificateStoreState {
}
