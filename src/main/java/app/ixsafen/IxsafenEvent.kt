package app.ixsafen

/**
 * What the identity check's view model tells its fragment (in no file; written from `StateRefreshLambda`, which
 * sends [ContentReady], and `IxsafenEventCollector`, which logs each one).
 */
sealed class IxsafenEvent {
    object ContentReady : IxsafenEvent()
}
