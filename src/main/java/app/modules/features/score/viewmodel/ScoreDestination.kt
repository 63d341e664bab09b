package app.modules.features.score.viewmodel

/** Where the score display goes on (written from ScoreDisplayFragment's cases): with the token to hand on, or without one. */
sealed class ScoreDestination {
    data class WithToken(val token: String) : ScoreDestination()

    object WithoutToken : ScoreDestination()
}
