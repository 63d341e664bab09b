/*
 * Sends playbackVol to repository.pfcVolumeCantHearEvent; a null session throws
 * NullPointerException.
 */
package volumecheck

internal suspend fun VolumeViewModel.applyVolumeSetting(playbackVol: Float) {
    repository.pfcVolumeCantHearEvent(pfcDataState.session!!, playbackVol)
}
