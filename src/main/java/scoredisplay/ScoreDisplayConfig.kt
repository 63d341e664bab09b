package scoredisplay

/**
 * Used to provide certain config values from the app to the score display module.
 */
internal data class ScoreDisplayConfig(
    val connectMessageFormat: String
)
