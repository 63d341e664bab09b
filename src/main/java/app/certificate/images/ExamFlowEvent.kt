package app.certificate.images

/**
 * The certificate verify dialog's events (no file declared them): the user closes it.
 */
sealed interface ExamFlowEvent {
    object Close : ExamFlowEvent
}
