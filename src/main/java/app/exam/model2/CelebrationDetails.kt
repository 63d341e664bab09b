package app.exam.model2

import app.flow.sittings.CefrLevel
import app.flow.sittings.TestSection
import com.valviren.kmp.core.domain.models.SecurityMode

/**
 * Holds a CEFR level, security mode, integer English score, nullable connect organisation and test
 * section, and data class equality compares all five.
 */
data class CelebrationDetails(
    val cefr: CefrLevel,
    val securityMode: SecurityMode,
    val englishScore: Int,
    val connectOrganisation: String?,
    val assessmentUIType: TestSection
)
