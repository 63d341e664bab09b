/*
 * One-off event asking to share the certificate file at filePath.
 */
package app.certificate4

internal data class ShareCertificate(val filePath: String) : CertificateEvent()
