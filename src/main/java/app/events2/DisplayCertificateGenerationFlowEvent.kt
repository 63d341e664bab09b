/*
 * A BaseItemState holding a product id and a sitting id, compared by both.
 */
package app.events2

data class DisplayCertificateGenerationFlowEvent(
    val productId: String,
    val sittingId: String,
) : BaseItemState()
