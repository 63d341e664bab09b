package app.exam.model

/**
 * What the exam is loading: its assets, or new data after responses were sent.
 */
enum class ExamDataState {
    LOADING_ASSETS,
    NEW_DATA,
}
