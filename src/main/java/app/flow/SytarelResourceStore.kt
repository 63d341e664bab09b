/*
 * Keeps one proctoring sitting's state in a nullable MutableStateFlow and offers streams and
 * updates over it. Separate shared flows carry image analysis events, audio clips, proctor
 * reactions and upload requests to whoever collects them. Every state update copies the current
 * SytarelStateDTO and throws if no state has been set yet, so the initialiser has to run before
 * any status, timestamp or history change. Uploads first mark the resource UPLOADING in the state,
 * then build a request from the updated entry and emit it on uploadRequests. File reads, writes
 * and deletes, and reloading after cleanup, go to remoteSource cast to SytarelStateStore.
 */
package app.flow

import com.bumptech.glide.c_2
import com.bumptech.glide.d_2
import com.valviren.kmp.sytarel.data.dtos.SytarelStateDTO
import com.valviren.kmp.sytarel.data.dtos.StaticPhotoResourceDTO
import com.valviren.kmp.sytarel.data.dtos.ViolationPhotoMetadataDTO
import com.valviren.kmp.sytarel.data.dtos.ViolationPhotoResourceDTO
import com.valviren.kmp.sytarel.domain.features.audioviolation.AudioResourceDTO

import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

import app.contract.AnalysisRepository
import app.contract.ApiConfig
import app.contract.ApiService
import app.contract.AppPreferences
import app.contract.AudioSettings
import app.contract.AuthProvider
import app.contract.Contract
import app.contract.ContractSource
import app.core.crypto.SittingEvent
import app.core.model.AppConfig
import app.feature.auth.AudioResource
import app.feature.auth.UploadState
import app.feature.photo.ImageAnalysisResource
import app.upload.StaticPhotoCaptureState
import app.upload.UploadCountResult
import app.filecache.AudioClip
import app.face.result.AudioUploadRequest
import app.face.result.ImageAnalysisEvent
import app.face.result.ImageUploadRequest
import app.face.result.ProctorMessage
import app.face.result.ProctorObserver
import com.valviren.kmp.sytarel.domain.models.HistoricalAnalysisIdentifier
import com.valviren.kmp.sytarel.domain.models.ScreenState
import com.valviren.kmp.sytarel.domain.models.SecurityFeatureConfiguration
import kotlin.time.Duration
import app.sytarel.state2.SytarelController
import app.sytarel.state2.SytarelStateStore
import app.settings.SettingsSource
import kotlinx.datetime.Instant as Timestamp

/**
 * remoteSource must actually be a SytarelStateStore, since the file methods cast it and would
 * throw ClassCastException otherwise.
 */
internal class SytarelResourceStore(
    private val remoteSource: SytarelController,
    private val config: SettingsSource,
    private val dataStore: AppConfig,
) : ContractSource, AppPreferences, ApiService, AudioSettings, ApiConfig, AnalysisRepository, Contract,
    AuthProvider {

    /**
     * observeState starts this job when it is collected, and clearStoredData cancels and drops it;
     * both do nothing while it is null.
     */
    private var cachingJob: Job? = null
    /**
     * Null means no sitting state yet; observers skip null and the update methods refuse to run on
     * it.
     */
    val stateFlow: MutableStateFlow<SytarelStateDTO?> =
        MutableStateFlow(null)

    /**
     * A plain MutableSharedFlow with no replay or buffer: emit suspends until every current
     * subscriber has the value, and a value sent with no subscribers is lost.
     */
    private val resourceFlow = MutableSharedFlow<ImageAnalysisEvent>()

    private val eventFlow = MutableSharedFlow<Any>()

    /**
     * Created on first access through emitEvent, with the same no-replay behaviour as the other
     * shared flows.
     */
    private val uploadEvents = lazy {
        MutableSharedFlow<AudioClip>()
    }

    private val reactionFlow = MutableSharedFlow<ProctorMessage>()

    /**
     * Carries both AudioUploadRequest and ImageUploadRequest values, hence the Any type.
     */
    private val uploadRequests = MutableSharedFlow<Any>()

    suspend fun emitEvent(event: AudioClip) {
        uploadEvents.value.emit(event)
    }

    /**
     * runCatching turns the missing-image check into a failed Result instead of an exception; an
     * event passes when either stream or static image info is present.
     */
    override suspend fun emitResource(event: ImageAnalysisEvent): Result<ImageAnalysisEvent> = runCatching {
        if (event.dataHolder.streamImageInfo == null && event.dataHolder.staticImageInfo == null) {
            throw IllegalStateException("Missing image data $event")
        }
        resourceFlow.emit(event)
        event
    }

    /**
     * Joins the two photo lists into one list, static photos first, each reduced to link, name and
     * status; audio entries are not included.
     */
    fun stateUpdates(): Flow<List<UploadCountResult>> = observeState().filterNotNull().map { state ->
        state.staticPhotos.map { UploadCountResult(it.link, it.name, it.status) } +
            state.violationPhotos.map { UploadCountResult(it.link, it.name, it.status) }
    }

    /**
     * transformLatest re-emits each value unchanged and filterNotNull drops an unset or cleared
     * state, so collectors only see real states.
     */
    fun observeState(): Flow<SytarelStateDTO> {
        return stateFlow
            .transformLatest { stateDTO: SytarelStateDTO? ->
                emit(stateDTO)
            }
            .filterNotNull()
            .onStart {
                // Runs once per collection; starting a Job that is already running does nothing,
                // so repeated collectors are harmless.
                cachingJob?.start()
            }
    }

    /**
     * The state already set, if any (null before the sitting's proctoring starts), as `SytarelManager`
     * checks it before it initialises.
     */
    fun observerFlow(state: SytarelStateDTO?): Flow<ProctorObserver?> = flowOf(state)

    /**
     * Sets the sitting's first state (its security configurations, their analysis windows and the
     * screen it starts on) and streams the state from then on.
     */
    fun initialiseFlow(
        goals: List<Any>,
        config: Map<HistoricalAnalysisIdentifier, Duration>,
        startingScreenState: ScreenState,
    ): Flow<ProctorObserver> = flow {
        // Only SecurityFeatureConfiguration goals are passed on and other goal types are dropped;
        // the flow's collector is handed over so the initialiser emits into this flow.
        SytarelStateInitializer(goals.filterIsInstance<SecurityFeatureConfiguration>(), config, startingScreenState, this@SytarelResourceStore)
            .initialize(this)
    }

    fun observeReactions(): Flow<ProctorMessage> {
        // onEach passes every reaction through unchanged after handing a descriptive message to
        // c_2.x.
        return reactionFlow.onEach { reaction ->
            c_2.x(
                buildString {
                    append("🗄️|${SytarelResourceStore::class.simpleName}|")
                    append("${reaction::class.simpleName ?: ""} ")
                    append("Adding a new reaction -> $reaction")
                },
            )
        }
    }

    /**
     * Emits, on each state change, the first audio entry currently UPLOADING, or null when none
     * is.
     */
    fun observeUploads(): Flow<AudioResourceDTO?> {
        return observeState()
            .filterNotNull()
            .map { state ->
                state.violationAudios
                    .firstOrNull { it.status == UploadState.UPLOADING }
            }
    }

    /**
     * Because updateAudioStatus re-adds the changed entry at the end of the list, an entry just
     * moved to a non-UPLOADING status is the last such entry and is the one picked here.
     */
    fun observeResults(): Flow<AudioResourceDTO?> {
        return observeState()
            .filterNotNull()
            .map { state ->
                state.violationAudios
                    .lastOrNull { it.status != UploadState.UPLOADING }
            }
    }

    /**
     * The Result comes straight from hasSavedState on the store; nothing here checks or maps it.
     */
    suspend fun fetchAudio(link: String): Result<Any?> {
        return (this@SytarelResourceStore.remoteSource as SytarelStateStore).hasSavedState(link)
    }

    suspend fun fetchPhoto(name: String): Result<Any?> {
        return (this@SytarelResourceStore.remoteSource as SytarelStateStore).fetchStateData(name)
    }

    /**
     * Suspends until current reaction collectors have received the value, then returns the same
     * reaction.
     */
    suspend fun addReaction(reaction: ProctorMessage): ProctorMessage {
        c_2.x(
            buildString {
                append("🗄️|${SytarelResourceStore::class.simpleName}|")
                append("${reaction::class.simpleName ?: ""} ")
                append("Adding a new reaction -> $reaction")
            },
        )
        reactionFlow.emit(reaction)
        return reaction
    }

    fun clearResources() {
        // Only the image analysis history is emptied; photos, audios and timestamp stay as they
        // are.
        stateFlow.update {
            (it ?: throw IllegalStateException("Attempted to modify ${SytarelStateDTO::class.simpleName} before it was set."))
                .run { copy(imageAnalysisHistory = emptyList()) }
        }
    }

    fun updateTimestamp(timestamp: Timestamp?): Flow<SytarelStateDTO> {
        stateFlow.update {
            it?.run { copy(ooaTimestamp = timestamp) }
                ?: throw IllegalStateException("Attempted to modify ${SytarelStateDTO::class.simpleName} before it was set.")
        }
        // Returns the live state stream, not just the updated value, so callers keep receiving
        // later changes too.
        return stateFlow.filterNotNull()
    }

    fun updateAudioStatus(token: String, newStatus: UploadState): Flow<AudioResource> {
        // updateAndGet may rerun the lambda if another update lands concurrently; it throws
        // NoSuchElementException when no audio has this token.
        val updatedState = stateFlow
            .updateAndGet { state ->
                state
                    ?.run {
                        val resource = violationAudios.first { it.token == token }
                        // minus removes only the first equal entry. Example: audios [A, B, C] with
                        // B updated become [A, C, B'], so list order shifts with each update.
                        val remaining = violationAudios.minus(resource)
                        // Rebuilt field by field with only the status changed.
                        val modifiedResource = AudioResourceDTO(
                            token = resource.token,
                            filePath = resource.filePath,
                            createdAt = resource.createdAt,
                            sittingId = resource.sittingId,
                            status = newStatus,
                            metadata = resource.metadata,
                        )
                        copy(violationAudios = remaining.plus(modifiedResource))
                    }
                    ?: throw IllegalStateException("Attempted to modify ${SytarelStateDTO::class.simpleName} before it was set. Updating $token to $newStatus")
            }!!
        c_2.x(
            buildString {
                append("🗄️|${SytarelResourceStore::class.simpleName}|")
                append("\uD83D\uDCF8 ")
                append("Status update for $token to $newStatus: ${updatedState.violationAudios.first { it.token == token }}")
            },
        )
        // The returned flow emits the one updated entry once and completes.
        return flowOf(updatedState.violationAudios.first { it.token == token })
    }

    fun updatePhotoStatus(
        token: String,
        newStatus: StaticPhotoCaptureState,
    ): Flow<ImageAnalysisResource> {
        val updatedState = stateFlow
            .updateAndGet { state ->
                state
                    ?.run {
                        // The token is searched among violation photos first, then among static photos.
                        if (violationPhotos.any { it.link == token }) {
                            val resource = violationPhotos.first { it.link == token }
                            val remaining = violationPhotos.minus(resource)
                            // The changed photo is appended at the end of its list, as with
                            // audios.
                            copy(violationPhotos = remaining.plus(resource.copy(status = newStatus)))
                        } else {
                            // Throws NoSuchElementException when the token matches no static photo
                            // either.
                            val resource = staticPhotos.first { it.link == token }
                            val remaining = staticPhotos.minus(resource)
                            copy(staticPhotos = remaining.plus(resource.copy(status = newStatus)))
                        }
                    }
                    ?: throw IllegalStateException("Attempted to modify ${SytarelStateDTO::class.simpleName} before it was set. Updating $token to $newStatus")
            }!!
        c_2.x(
            buildString {
                append("🗄️|${SytarelResourceStore::class.simpleName}|")
                append("\uD83D\uDCF8 ")
                append("Status update for $token to $newStatus: ${(updatedState.staticPhotos + updatedState.violationPhotos).first { it.link == token }}")
            },
        )
        // Violation photos are searched first, matching the update branch order, so the entry
        // returned is the one that was changed.
        return flowOf(
            (updatedState.violationPhotos + updatedState.staticPhotos)
                .first { it.link == token },
        )
    }

    suspend fun uploadAudio(audioName: String) {
        // The status change happens before the request is built, so observeUploads already reports
        // this audio as uploading when the request goes out.
        val flow = updateAudioStatus(audioName, UploadState.UPLOADING)
        // The method throws here only if the updated entry is not an AudioResourceDTO.
        val audioToUpload = flow.first() as? AudioResourceDTO
            ?: throw IllegalStateException("Unknown resource upload")
        val request = AudioUploadRequest(
            audioToUpload.filePath,
            audioToUpload.sittingId,
            audioToUpload.token,
            Json.Default.encodeToString(audioToUpload.metadata),
        )
        c_2.x(
            buildString {
                append("🗄️|${SytarelResourceStore::class.simpleName}|")
                append("🔊 ")
                append("Sending upload request for $audioName.")
            },
        )
        // Suspends until current collectors of uploadRequests have taken the request; with none,
        // it is lost.
        uploadRequests.emit(request)
    }

    suspend fun uploadPhoto(name: String) {
        val flow = updatePhotoStatus(name, StaticPhotoCaptureState.UPLOADING)
        val resource = flow.first()

        // Both request shapes share name, project, link and orientation; static photos pass their
        // accessToken last and violation photos their violation, and violation metadata is encoded
        // with its explicit serializer.
        val request = when (resource) {
            is StaticPhotoResourceDTO -> {
                ImageUploadRequest(
                    resource.name,
                    resource.projectId,
                    resource.link,
                    Json.Default.encodeToString(resource.metadata),
                    resource.orientation,
                    resource.accessToken,
                )
            }
            is ViolationPhotoResourceDTO -> {
                ImageUploadRequest(
                    resource.name,
                    resource.projectId,
                    resource.link,
                    Json.Default.encodeToString(ViolationPhotoMetadataDTO.serializer(), resource.metadata),
                    resource.orientation,
                    resource.violation,
                )
            }
            else -> throw IllegalStateException("Unknown resource upload")
        }
        c_2.x(
            buildString {
                append("🗄️|${SytarelResourceStore::class.simpleName}|")
                append("\uD83D\uDCF8 ")
                append("Sending upload request for $name.")
            },
        )
        uploadRequests.emit(request)
    }

    /**
     * token is not used; only the clip goes to writeToFile.
     */
    suspend fun saveResource(
        token: String,
        resource: AudioClip,
    ): Result<Any?> {
        return (remoteSource as SytarelStateStore).writeToFile(resource)
    }

    suspend fun removeResource(token: String): Result<Any?> {
        return (remoteSource as SytarelStateStore).deleteStateFile(token)
    }

    override suspend fun clearStoredData(sessionId: SittingEvent): Result<Unit> {
        // The sitting event's text becomes the cancellation message; the reference is then cleared
        // so a later observeState collection finds no job to start.
        cachingJob?.cancel(sessionId.toString())
        cachingJob = null
        c_2.x("🗄️|${SytarelResourceStore::class.simpleName}| Storage cleanup - Caching job is active - ${cachingJob?.isActive}")
        // Emitting null makes observeState collectors stop receiving states and makes later
        // updates throw until a new state is set.
        stateFlow.emit(null)
        (remoteSource as SytarelStateStore).loadState()
        // Reports the job status again after loadState on the store has run.
        c_2.x("🗄️|${SytarelResourceStore::class.simpleName}| Storage cleanup - Caching job is active - ${cachingJob?.isActive}")
        // Success is returned without looking at what loadState returned.
        return Result.success(Unit)
    }

    companion object
}
