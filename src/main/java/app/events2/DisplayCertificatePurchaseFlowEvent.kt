/*
 * A BaseItemState carrying one sitting id, with value-based equality from the data class.
 */
package app.events2

data class DisplayCertificatePurchaseFlowEvent(
    val sittingId: String,
) : BaseItemState()
