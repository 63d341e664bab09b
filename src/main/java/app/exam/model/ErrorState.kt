package app.exam.model

/**
 * The exam flow stopped with an error of this type; the in-progress screen shows the loading
 * error screen. Written from its callers.
 */
data class ErrorState(
    val type: ExamErrorType
) : VelriLia()
