/*
 * Scores the current answers, applies the active connect code to the scored sitting's id only when
 * scoring succeeds, then notifies each submission listener in list order and returns the scoring
 * result unchanged.
 */
package com.valviren.mpp.domain.score.interactors

import com.valviren.mpp.domain.connect.usecases.ApplyConnectCodeUseCase
import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.core.usecases.ScoreSubmissionListenerUseCase
import com.valviren.mpp.domain.score.models.Score
import com.valviren.mpp.domain.score.usecases.ScoreAnswersUseCase

class SubmitAnswersInteractorImpl internal constructor(
    private val scoreAnswersUseCase: ScoreAnswersUseCase,
    private val applyConnectCodeUseCase: ApplyConnectCodeUseCase,
    private val scoreSubmissionListeners: List<ScoreSubmissionListenerUseCase>,
) : SubmitAnswersInteractor {
    override suspend fun submitAnswers(): ResultWrapper<Score> {
        val score = scoreAnswersUseCase.scoreAnswers()
        if (score is ResultWrapper.Success) {
            applyConnectCodeUseCase.applyActiveCodeForSitting(score.data.id)
        }

        // Listeners run even when scoring failed, so they cannot assume a score or an applied code
        // exists.
        scoreSubmissionListeners.forEach { it.onSittingScored() }

        return score
    }
}
