package app.base3;

/**
 * Common marker of the state types that screens tell apart by type (certificate, payment, dashboard, lead and exam states).
 */
public interface CertificateStoreState {
}
