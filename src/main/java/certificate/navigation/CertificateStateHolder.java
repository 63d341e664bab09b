package certificate.navigation;

/**
 * Stateless singleton; use INSTANCE.
 */
public final class CertificateStateHolder {
    public static final CertificateStateHolder INSTANCE = new CertificateStateHolder();
}
