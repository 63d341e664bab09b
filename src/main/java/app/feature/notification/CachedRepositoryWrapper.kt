package app.feature.notification

/**
 * The pre-flight checks' analytics logger that their view models take (no file declared it); it
 * sends through [repository].
 */
class CachedRepositoryWrapper(val repository: ContextualRepositoryWrapper)
