package app.certificate3

import app.certificate2.CertificateGenerationEvent

/** The name is kept and the certificate needs a photo: the image picker comes next (in no file; written from its callers). */
object NameConfirmed : CertificateGenerationEvent()
