/*
 * Abstract base for UI results such as UiError, which ties them to the CertificateStoreState type.
 */
package app.certificate4;

import app.base3.CertificateStoreState;

public abstract class UiResult implements CertificateStoreState {
}
