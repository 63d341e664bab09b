/*
 * Creates a static photo resource in the FILEPATH capture state, with its created time in epoch
 * milliseconds. It adds the resource to the shared state's staticPhotos and only then emits it.
 * The path comes from the store's remote source, looked up by folder and token. Tokens must be
 * unique within staticPhotos, and progress is logged under the store's tag.
 */
package app.flow

import app.capture.StaticPhotoCaptureState
import com.valviren.kmp.sytarel.data.dtos.SytarelStateDTO
import com.valviren.kmp.sytarel.data.dtos.StaticPhotoResourceDTO
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import kotlinx.datetime.Clock

internal class StaticPhotoRecorder(
    private val token: String,
    private val photoIndex: Int,
    private val itemIndex: Int,
    private val store: SytarelResourceStore,
    private val folder: String,
    private val description: String
) {

    suspend fun record(collector: FlowCollector<StaticPhotoResourceDTO>) {
        logPhoto("Adding a new static photo: token=$token, photo-index=$photoIndex, item-index=$itemIndex")

        // A failed lookup is rethrown here, before any state change or emit.
        val filepath = store.remoteSource.readSytarelValue(folder, token).getOrThrow()
        logPhoto("Created a new filepath for token=$token")
        val resource = StaticPhotoResourceDTO(
            token = this.token,
            path = filepath,
            created = Clock.System.now().toEpochMilliseconds(),
            uploadState = false,
            counter = photoIndex,
            description = description,
            captureState = StaticPhotoCaptureState.FILEPATH,
            readReceipt = null,
            itemIndex = itemIndex.toInt()
        )
        // A null state or a null staticPhotos list aborts with an error. Under contention the
        // lambda may rerun, so its log line can appear more than once.
        store.stateFlow.update { old ->
            val staticPhotos = old?.staticPhotos
            if (old == null || staticPhotos == null) {
                error("Attempted to modify ${SytarelStateDTO::class.simpleName} before it was set. Adding resource: $resource")
            }
            logPhoto("Adding resource (${this.token}) to the resource pool.")
            // Recording a token that is already present throws and leaves the list as it was.
            staticPhotos.find { it.token == resource.token }?.let {
                error("Attempting to create a new resource for an existing token (${resource.token}).")
            }
            old.copy(staticPhotos = staticPhotos.plus(resource))
        }
        logPhoto("Resource (${this.token}) successfully added to the resource pool.")

        collector.emit(resource)
    }

    private fun logPhoto(msg: String) {
        logTagged("\ud83d\uddc4\ufe0f|", SytarelResourceStore::class.simpleName, "|\ud83d\udcf8 ", msg)
    }
}
