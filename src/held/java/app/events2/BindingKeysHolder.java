/*
 * Holds one FetchCertificateContinuation, created at class load and shared as Companion.
 */
package app.events2;

public abstract class BindingKeysHolder {

    public static final FetchCertificateContinuation Companion = new FetchCertificateContinuation();
}
