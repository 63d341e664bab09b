/*
 * A CertificateGenerationEvent with no state, shared through the INSTANCE singleton.
 */
package app.certificate2;

public final class DefaultTextStyle extends CertificateGenerationEvent {
    public static final DefaultTextStyle INSTANCE = new DefaultTextStyle();
}
