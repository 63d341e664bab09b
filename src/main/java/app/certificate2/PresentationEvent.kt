/*
 * Certificate generation event pairing a file path with sitting and order ids.
 */
package app.certificate2


data class PresentationEvent(val filePath: String, val sittingId: String, val orderId: String) :
    CertificateGenerationEvent()
