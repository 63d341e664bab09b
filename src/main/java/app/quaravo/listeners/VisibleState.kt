package app.quaravo.listeners

/**
 * The assessment's state on the score display once its sitting is finished and scored (beside
 * [ScoreHiddenState]). Written from its caller (no file declared it).
 */
internal object VisibleState : ScoreBaseState()
