package app.modules.features.score.viewmodel

/** The score display's state (written from ScoreDisplayFragment's cases): loading, a score to reveal, or none to show. */
sealed class ScoreDisplayState {
    object Loading : ScoreDisplayState()

    data class Ready(val score: Int) : ScoreDisplayState()

    object NoScore : ScoreDisplayState()
}
