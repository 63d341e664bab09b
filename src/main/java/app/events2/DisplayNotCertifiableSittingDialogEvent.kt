/*
 * A BaseItemState pairing a TestSection, held as assessmentUIType, with a SecurityMode.
 */
package app.events2

import app.flow.sittings.TestSection
import com.valviren.kmp.core.domain.models.SecurityMode

data class DisplayNotCertifiableSittingDialogEvent(
    val assessmentUIType: TestSection,
    val securityMode: SecurityMode,
) : BaseItemState()
