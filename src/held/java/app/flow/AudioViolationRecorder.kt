/*
 * Builds an audio violation resource whose token is violationId and whose file name comes from it:
 * id "7" gives "recording_7.m4a". The resource is added to the shared state's violationAudios
 * first and emitted second, so a collector only receives audios that the state already holds.
 */
package app.flow

import app.feature.auth.UploadState
import com.valviren.kmp.sytarel.data.dtos.SytarelStateDTO
import com.valviren.kmp.sytarel.domain.features.audioviolation.AudioResourceDTO
import com.valviren.kmp.sytarel.domain.features.audioviolation.AudioViolationMetadataDTO
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import kotlinx.datetime.Clock

/**
 * Adds one audio violation to the shared sytarel state and emits it.
 */
internal class AudioViolationRecorder(
    private val store: SytarelResourceStore,
    private val token: String,
    private val violationId: String,
    private val description: String,
    private val metadata: AudioViolationMetadataDTO
) {
    suspend fun record(collector: FlowCollector<AudioResourceDTO>) {
        val audioFileName = "recording_$violationId.m4a"
        // getOrThrow rethrows a failed lookup, so on failure nothing is added to the state or
        // emitted.
        val audioFilePath = store.remoteSource.readSytarelValue(token, audioFileName).getOrThrow()
        val audio = AudioResourceDTO(
            token = violationId,
            path = audioFilePath,
            created = Clock.System.now(),
            description = description,
            uploadState = UploadState.CREATED,
            metadata = metadata,
        )
        // update may rerun this lambda if another writer changes the state first. The thrown error
        // leaves the state unchanged and skips the emit.
        store.stateFlow.update { old ->
            if (old == null) {
                error("Attempted to modify ${SytarelStateDTO::class.simpleName} before it was set.")
            }
            old.copy(violationAudios = old.violationAudios.plus(audio))
        }
        collector.emit(audio)
    }
}
