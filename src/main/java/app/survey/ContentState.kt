package app.survey

/**
 * The answer-the-question screen's state (written from its callers, `SandboxViewModel` and `WritingTaskData`, which
 * name it `ContentState` and `FragmentObserver`; no file declared it): the task's data, or [ContentStateEmpty] before it.
 */
abstract class ContentState

/** No task yet. */
object ContentStateEmpty : ContentState()
