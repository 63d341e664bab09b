package app.preflight.flows

/** The pre-flight container's exam events (no file declared them): the checks are complete. */
object FetchCertificateContinuation

/** The pre-flight container's exam events: the exam flow goes on. */
object ExamFlowEvent
