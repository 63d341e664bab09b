package app.exam.model

/**
 * The background step that a loading job runs.
 */
enum class ExamLoadingStep {
    DOWNLOADING_ASSET,
    SUBMITTING_RESPONSES,
}
