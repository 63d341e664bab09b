package app.quaravo.listeners

import com.valviren.mpp.domain.score.uimodels.ScoreDisplayData

/**
 * The score display's state for [ScoreDisplayData], as the compiled collector (ScoreDataCollector)
 * builds it: the score to reveal, with whether a connect company is named, or none.
 */
internal fun ScoreDisplayData?.wrapInUiModel(): DataStoreValue =
    this?.let { ScoreDisplayParcel(englishScore, cefrScore, securityMode, assessmentUIType, connectCompanyName != null) }
        ?: EmptyScoreState
