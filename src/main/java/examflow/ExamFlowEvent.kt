package examflow

import app.dashboard.sitting.SittingItemViewModelImpl
import app.flow.sittings.CefrLevel
import app.flow.sittings.TestFormat
import com.valviren.mpp.domain.dashboard.uimodels.DashboardComponentData
import kotlinx.datetime.Instant

/**
 * The sandbox's three sitting cards, each a made-up graded sitting that `SittingCardMapper` maps as it maps the
 * all-reports list's (written: no file declares it; the sandbox's sitting card screen names its three cards listening,
 * reading and writing, and the mapper shows the speaking, core skills and writing kinds).
 */
object ExamFlowEvent {
    val LISTENING = mockSitting(TestFormat.SPEAKING, 380, CefrLevel.B1)
    val READING = mockSitting(TestFormat.CORE_SKILLS, 450, CefrLevel.B2)
    val WRITING = mockSitting(TestFormat.WRITING, 250, CefrLevel.A2)

    private fun mockSitting(format: TestFormat, score: Int, cefr: CefrLevel) = SittingItemViewModelImpl(
        DashboardComponentData.SittingData("SANDBOX_SITTING_${format.name}", score, cefr, Instant.parse("2024-01-01T10:00:00Z"), true, format)
    ) {}
}
