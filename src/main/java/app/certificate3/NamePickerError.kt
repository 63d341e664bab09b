package app.certificate3

import app.certificate2.CertificateGenerationEvent

/** The name picker's own failure, which its observer shows as an error dialog (in no file; written from its caller). */
object NamePickerError : CertificateGenerationEvent()
