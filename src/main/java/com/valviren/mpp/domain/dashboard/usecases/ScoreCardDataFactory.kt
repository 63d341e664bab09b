/*
 * Declares a factory that builds the dashboard score section from the optional scored core-skills
 * result, core-skill history, speaking and writing sittings, and the speaking and writing
 * enablement flags.
 */
package com.valviren.mpp.domain.dashboard.usecases

import app.flow.sittings.ExtendedScores
import app.flow.sittings.Sitting
import com.valviren.mpp.domain.dashboard.uimodels.DashboardComponentData

interface ScoreCardDataFactory {
    suspend fun create(
        isSpeakingTestEnabled: Boolean,
        isWritingTestEnabled: Boolean,
        scoredCoreSkillsSitting: ExtendedScores?,
        coreSkills: List<ExtendedScores>,
        speakingSittings: List<Sitting>,
        writingSittings: List<Sitting>
    ): DashboardComponentData.ScoreSectionData
}
