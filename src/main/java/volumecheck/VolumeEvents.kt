package volumecheck

/**
 * The volume check's events (no file declared them): what [handleVolumeEvent] acts on.
 */
sealed interface DataStoreValue

/** The sound was heard: the check is passed and the flow goes on. */
object ExamFlowEvent : DataStoreValue

/** The sound was not heard: the volume test dialog opens. */
object FetchCertificateContinuation : DataStoreValue

/** The test sound starts or resumes playing. */
object FragmentObserver : DataStoreValue
