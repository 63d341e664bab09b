/*
 * Abstract holder exposing a single CompanionHolder2 created at class load.
 */
package certificate.navigation;

public abstract class CertificateConstants {
    public static final CompanionHolder2 Companion = new CompanionHolder2();
}
