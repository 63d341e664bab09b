/*
 * A BaseItemState carrying one sitting id, and equality and hashing follow that id.
 */
package app.events2

data class DisplayCertificateErrorEvent(
    val sittingId: String,
) : BaseItemState()
