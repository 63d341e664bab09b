/*
 * Holds the image resource, printability and optional subtitle for certificate verification.
 */
package app.certificate.images

data class CertificateVerifyState(
    val imageResId: Int,
    val isPrintable: Boolean,
    val certificateVerifySubtitle: Int?,
)
