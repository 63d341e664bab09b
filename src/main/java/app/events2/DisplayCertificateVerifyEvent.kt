/*
 * A BaseItemState carrying one order id, with value-based equality from the data class.
 */
package app.events2

data class DisplayCertificateVerifyEvent(
    val orderId: String,
) : BaseItemState()
