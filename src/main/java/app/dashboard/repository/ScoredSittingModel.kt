package app.dashboard.repository

import app.flow.sittings.TestSessionStatus
import com.valviren.kmp.core.data.dtos.SittingDto
import com.valviren.mpp.domain.score.models.CEFRScore
import com.valviren.mpp.domain.score.models.ScoreBreakdown
import com.valviren.mpp.domain.sittings.models.Sitting
import com.valviren.mpp.domain.sittings.models.SittingStatus

/**
 * A scored sitting of the sittings list in the domain's [Sitting] shape, as the certificate listing reads it: its id,
 * start, score and status (INVALIDATED, else OTHER). The list carries no Cambridge, IELTS or skill scores, and no
 * regeneration offer.
 */
internal class ScoredSittingModel(private val sitting: SittingDto) : Sitting {
    override val id: String get() = sitting.id

    override val englishScore: Int get() = sitting.score!!.englishScore

    override val cefrScore: CEFRScore get() = CEFRScore.valueOf(sitting.score!!.cefrScore.name)

    override val cambridgeScore: Int get() = throw UnsupportedOperationException("The sittings list has no Cambridge score")

    override val ieltsScore: String get() = throw UnsupportedOperationException("The sittings list has no IELTS score")

    override val breakdown: ScoreBreakdown get() = throw UnsupportedOperationException("The sittings list has no skill scores")

    override fun isRegenAvailable(): Boolean = false

    override fun getSittingStatus(): SittingStatus =
        if (sitting.status == TestSessionStatus.INVALIDATED) SittingStatus.INVALIDATED else SittingStatus.OTHER

    override fun getStartedAt(): String = sitting.startedAt.toString()
}
