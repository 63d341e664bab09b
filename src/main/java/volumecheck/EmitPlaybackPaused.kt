/*
 * Emits FetchCertificateContinuation, which handleVolumeEvent answers by pausing playback and
 * opening the dialog.
 */
package volumecheck

internal suspend fun VolumeViewModel.emitPlaybackPaused() {
    events.emit(FetchCertificateContinuation)
}
