/*
 * Abstract class that implements CertificateStoreState and declares no members of its own.
 */
package app.certificate3;

import app.base3.CertificateStoreState;

public abstract class CertificateBase implements CertificateStoreState {
}
