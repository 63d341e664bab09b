package app.certificate4

/**
 * What the certificate presentation screen is asked to do with the certificate: share its file or
 * post it on LinkedIn.
 */
internal abstract class CertificateEvent
