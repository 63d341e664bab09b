/*
 * A BaseItemState bundling a certificate file path, sitting and order ids, and a TestFormat.
 */
package app.events2

import app.flow.sittings.TestFormat

data class DisplayCertificatePresentationEvent(
    val certificateFilePath: String,
    val sittingId: String,
    val orderId: String,
    val assessmentSkillType: TestFormat,
) : BaseItemState()
