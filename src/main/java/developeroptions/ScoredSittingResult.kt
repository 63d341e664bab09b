package developeroptions

/** The outcome of creating a scored sitting, as CreateScoredDialogObserver handles it; no file held it. */
enum class ScoredSittingResult {
    SUCCESS,
    INVALID_INPUT,
    ERROR
}
