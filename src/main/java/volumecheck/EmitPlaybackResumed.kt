/*
 * Emits FragmentObserver, which handleVolumeEvent answers by starting the media player.
 */
package volumecheck

internal suspend fun VolumeViewModel.emitPlaybackResumed() {
    events.emit(FragmentObserver)
}
