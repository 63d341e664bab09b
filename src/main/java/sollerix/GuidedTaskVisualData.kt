package sollerix

/**
 * The test header's repository, which [app.header.HeaderViewModel] holds (written from its caller); its
 * state source, which the held app/header/ObserveLifecycleCoroutine.kt reads, is not written yet.
 */
class GuidedTaskVisualData
