/*
 * Certificate generation event carrying only the order id it concerns.
 */
package app.certificate2


data class HoldVerifyEvent(val orderId: String) : CertificateGenerationEvent()
