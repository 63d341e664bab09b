/*
 * Abstract class that adds nothing beyond implementing CertificateStoreState.
 */
package certificate.navigation;

import app.base3.CertificateStoreState;

public abstract class CertificateBaseViewModel implements CertificateStoreState {

}
