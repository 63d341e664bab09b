package app.talvenex.complete

/**
 * The pre-flight complete screen's events (no file declared them): the user goes on to the test.
 */
sealed interface ExamFlowEvent {
    object Continue : ExamFlowEvent
}
