package developeroptions

/** The create-score form's refusal, as CreateSittingViewModel reports it; no file held it. */
enum class CreateSittingViewModelError {
    INVALID_SCORE
}
