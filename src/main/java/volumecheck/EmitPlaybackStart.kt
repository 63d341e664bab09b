/*
 * Emits FragmentObserver, the same event as emitPlaybackResumed, so the player starts.
 */
package volumecheck

internal suspend fun VolumeViewModel.emitPlaybackStart() {
    events.emit(FragmentObserver)
}
