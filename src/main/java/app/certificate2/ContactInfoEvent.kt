/*
 * Certificate generation event carrying only the order id it concerns.
 */
package app.certificate2


data class ContactInfoEvent(val orderId: String) : CertificateGenerationEvent()
