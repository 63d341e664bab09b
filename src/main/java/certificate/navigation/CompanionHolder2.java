package certificate.navigation;

/**
 * Has no fields or methods (the companion that CertificateConstants creates).
 */
public final class CompanionHolder2 {
}
