package sollerix

/**
 * The test header's repository, which [app.header.HeaderViewModel] holds (written from its caller; the
 * held ObserveLifecycleCoroutine casts it to its implementation, [DelegatingErrorHandler], whose
 * `ErrorHandler` it is).
 */
interface GuidedTaskVisualData
