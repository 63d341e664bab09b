/*
 * Abstract base with no members; it makes each preflight flow a CertificateStoreState.
 */
package app.preflight2;

import app.base3.CertificateStoreState;

public abstract class PreflightFlow implements CertificateStoreState {
}
