/*
 * Adds no members of its own; it only extends CertificateStoreState.
 */
package app.base3;

public interface SharedContract extends CertificateStoreState {
}
