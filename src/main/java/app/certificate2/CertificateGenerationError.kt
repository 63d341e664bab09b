package app.certificate2

/** The certificate's generation failed (in no file; written from its callers). */
object CertificateGenerationError : CertificateGenerationEvent()
