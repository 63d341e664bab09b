package assessment

/**
 * What the exam start's view model ([AssessmentViewModel]) posts (written from it and its compiled observers,
 * `ExamStartStateHandler`, and retry, `app.ixsafen.DispatchingAction` case 1): the load's start, its failure, and
 * the loaded exam.
 */
interface NavigationEvent

/** The exam is loading: the screen shows its spinner. */
object FlowStartSignal : NavigationEvent

/**
 * The load failed: the screen shows its error, whose retry starts the flow again with [isRetry]. The screen reads
 * its [errorMessage] as the error's subtitle; the view model gives none (its failure branch drops the error), so the
 * error's own subtitle shows.
 */
data class FlowNavigationEvent(val isRetry: Boolean, val errorMessage: String? = null) : NavigationEvent

/** The exam is loaded: the screen goes on to the test in progress. */
object FlowCompletedEvent : NavigationEvent
