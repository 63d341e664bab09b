/*
 * Sends playbackVol to repository.pfcVolumeCheckEvent; a null session throws NullPointerException.
 */
package volumecheck

internal suspend fun VolumeViewModel.updateVolumeSetting(playbackVol: Float) {
    repository.pfcVolumeCheckEvent(pfcDataState.session!!, playbackVol)
}
