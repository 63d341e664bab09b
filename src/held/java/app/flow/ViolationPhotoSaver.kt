/*
 * Moves a cached violation photo to a save location from the store's remote source, then adds it
 * to the shared state's violationPhotos and emits it. The move is a copy followed by deleting the
 * cache file. The resource is still built and added when the copy throws an IOException.
 */
package app.flow

import app.capture.StaticPhotoCaptureState
import app.face.result.ViolationPhoto
import app.violation.toDradaNex
import com.valviren.kmp.sytarel.data.dtos.SytarelStateDTO
import com.valviren.kmp.sytarel.data.dtos.ViolationPhotoMetadataDTO
import com.valviren.kmp.sytarel.data.dtos.ViolationPhotoResourceDTO
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import kotlinx.datetime.Clock
import java.io.File
import java.io.IOException

internal class ViolationPhotoSaver(
    private val store: SytarelResourceStore,
    private val fileName: String,
    private val filepath: String,
    private val newCachePath: String,
    private val violationPhoto: ViolationPhoto,
    private val photoIndex: Int,
    private val photoToken: String,
    private val itemIndex: Int
) {

    suspend fun save(collector: FlowCollector<ViolationPhotoResourceDTO>) {
        val saveLocation = store.remoteSource.readSytarelValue(fileName, filepath).getOrThrow()
        val dst = File(saveLocation)
        val src = File(newCachePath)
        try {
            // With overwrite set to false, an existing destination file makes copyTo throw
            // FileAlreadyExistsException, which is an IOException, so the existing file is kept.
            src.copyTo(dst, overwrite = false)
        } catch (e: IOException) {
            // a failed copy is ignored
        }
        try {
            // File.delete returns false on failure rather than throwing. The cache file is deleted
            // whether or not the copy succeeded.
            src.delete()
        } catch (e: IOException) {
            // a failed delete is ignored
        }

        // The DTO's fileName takes the filepath argument, and its filepath takes the resolved save
        // location.
        val output = ViolationPhotoResourceDTO(
            fileName = filepath,
            filepath = saveLocation,
            created = Clock.System.now().toEpochMilliseconds(),
            uploadState = false,
            counter = photoIndex,
            token = photoToken,
            captureState = StaticPhotoCaptureState.LOCAL_DATA,
            metadata = ViolationPhotoMetadataDTO(
                violationPhoto = violationPhoto
            ),
            dradaNex = violationPhoto.toDradaNex(),
            itemIndex = itemIndex
        )

        // A null state throws here and nothing is emitted, although the file has already been
        // moved.
        store.stateFlow.update { old ->
            if (old == null) {
                error("Attempted to modify ${SytarelStateDTO::class.simpleName} before it was set.")
            }
            old.copy(violationPhotos = old.violationPhotos.plus(output))
        }
        collector.emit(output)
    }
}
