package scoredisplay

import app.flow.sittings.TestSection
import com.valviren.kmp.core.domain.models.SecurityMode
import com.valviren.mpp.domain.score.interactors.ScoreDisplayInteractor
import com.valviren.mpp.domain.score.uimodels.ScoreDisplayData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * Demo Score Display Interactor
 * 
 * Provides fixed demo score display data for the speaking section.
 */
class DemoScoreDisplayInteractor : ScoreDisplayInteractor {
    
    /**
     * The sittingId is echoed back unchanged; every other field is fixed, so any sitting gets the
     * same speaking-section score.
     */
    override fun getScoreDisplayData(sittingId: String): Flow<ScoreDisplayData?> {
        // Fixed configuration for the speaking section
        val config = ScoreSectionConfigs.speakingConfig
        
        // flowOf emits this one non-null value and then completes, so collectors never see null or
        // later updates.
        return flowOf(
            ScoreDisplayData(
                sittingId,
                config.scoreType,
                TestSection.SPEAKING,
                SecurityMode.OPEN,
                config.compositeScore,
                "EnglishScore Demo"
            )
        )
    }
}
