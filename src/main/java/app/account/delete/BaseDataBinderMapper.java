/*
 * Abstract base with no members that makes each subclass a CertificateStoreState.
 */
package app.account.delete;

import app.base3.CertificateStoreState;

public abstract class BaseDataBinderMapper implements CertificateStoreState {
}
