/*
 * Sends streamVol to repository.pfcVolumeOkEvent; a null session throws NullPointerException.
 */
package volumecheck

internal suspend fun VolumeViewModel.applyPlaybackVolume(streamVol: Float) {
    repository.pfcVolumeOkEvent(pfcDataState.session!!, streamVol = streamVol)
}
