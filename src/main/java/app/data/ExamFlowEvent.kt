package app.data

/**
 * What the motivation screen does once the chosen motivation is sent: go on, or show the error.
 * Written from its callers (the motivation coroutine and the profiling event observer).
 */
enum class ExamFlowEvent {
    NAVIGATE_NEXT,
    NAVIGATE_ERROR,
}
