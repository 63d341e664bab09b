package app.flow.sittings

import app.connect.ConnectCodeWrapper
import com.valviren.kmp.core.domain.models.SecurityMode
import kotlinx.datetime.Instant

/** A test sitting of the user, as the sittings list holds it. */
interface Sitting {
    val id: String
    val startedAt: Instant
    val assessmentSkills: List<TestFormat>
    val status: TestSessionStatus
    val gradingStatus: GradingStatus
    val score: ScoreSummary?
    val securityMode: SecurityMode?
    val connectCodeWrappers: List<ConnectCodeWrapper>?
}
