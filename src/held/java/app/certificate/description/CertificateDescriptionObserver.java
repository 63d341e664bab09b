/*
 * Single shared FragmentObserver instance that adds no behaviour of its own.
 */
package app.certificate.description;

public final class CertificateDescriptionObserver extends FragmentObserver {

    public static final CertificateDescriptionObserver INSTANCE = new CertificateDescriptionObserver();
}
