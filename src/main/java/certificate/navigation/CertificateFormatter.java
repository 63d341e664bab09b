/*
 * Final class whose only member is its eagerly created shared instance.
 */
package certificate.navigation;

public final class CertificateFormatter {
    public static final CertificateFormatter INSTANCE = new CertificateFormatter();
}
