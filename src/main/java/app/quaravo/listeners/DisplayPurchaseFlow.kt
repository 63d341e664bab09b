/*
 * Purchase-flow outcome that carries the sitting id and the assessment section to display.
 */
package app.quaravo.listeners

import app.flow.sittings.TestSection

internal data class DisplayPurchaseFlow(
    val sittingId: String,
    val assessmentType: TestSection
) : PurchaseFlowOutcome()
