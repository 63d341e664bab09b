package app.quaravo.listeners

/**
 * The score display's state, as its view model holds it and its observer shows it: a score to
 * reveal ([ScoreDisplayParcel]), none ([EmptyScoreState]) or an error ([ErrorScoreState]). Written
 * from its callers (no file declared it).
 */
abstract class DataStoreValue
