package app.certificate2

/** The certificate's generation failed (in no file; its callers' name for `DefaultTextStyle`, which the generation's error handler posts). */
typealias CertificateGenerationError = DefaultTextStyle
