package app.certificate2

/** The certificate generation's outcomes that its dialogs act on (the events' base; in no file). */
abstract class CertificateGenerationEvent
