/*
 * Data-class sitting event whose only state, and so its equality, is the sitting id.
 */
package app.core.crypto

public data class CertificateRegeneration(public val sittingId: kotlin.String) : app.core.crypto.SittingEvent() {
}
