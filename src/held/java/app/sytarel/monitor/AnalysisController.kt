/*
 * Turns reacted events from the analysis repository into prepared audio resources, and saves photo
 * references with their clips, reporting failed storage calls to the crash provider instead of
 * throwing. start launches one pipeline on the shared scope. It pairs each reacted id with an
 * audio config read once, then asks storage to prepare a resource for that id. stop cancels that
 * job and the three job slots, which resetAudio also clears.
 */
package app.sytarel.monitor

import analytics3.EventLogger
import app.capture.dispatch.MiscHelpers
import app.config.ConfigSource
import app.contract.AnalysisRepository
import app.contract.AudioSettings
import app.contract.Contract
import app.core.model.AppConfig
import app.core.model.CrashReportingProvider
import app.core.model.UserIdProvider
import app.feature.auth.AudioRecordingConfig
import app.feature.auth.AudioResource
import app.filecache.AudioClip
import app.logging3.logWorkerStartedWithJob
import app.logging3.logWorkerStarting
import app.settings.SettingsSource
import app.time.Instant2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.launch

class AnalysisController(
    val errorHandler: CrashReportingProvider,
    private val scopeProvider: UserIdProvider,
    private val config: ConfigSource,
    private val dataSource: Contract,
    val storage: AudioSettings,
    private val repository: AnalysisRepository,
    private val settings: SettingsSource,
    private val logger: EventLogger,
    private val scopeHolder: AppConfig,
) : QuestionCallback {

    /**
     * Main pipeline job; stop cancels it but never sets it to null, so start checks isActive
     * rather than null to decide whether to skip.
     */
    var job: Job? = null

    private var audioResource: AudioResource? = null

    private var resourceState: AudioRecordingConfig? = null
    private val lastEventTime: MutableStateFlow<Instant2?> =
        MutableStateFlow(null)

    private val collectJob = MutableStateFlow<Job?>(null)

    private val observeJob = MutableStateFlow<Job?>(null)

    private val analysisEnabled = MutableStateFlow(false)

    private val audioJob = MutableStateFlow<Job?>(null)

    /**
     * Clears the collect and observe slots, the enabled flag and the last event time. Only if a
     * resource was prepared, it launches AudioWriteCompletion with that resource's filePath and
     * token, keeping the Job in audioJob for stop to cancel.
     */
    private fun resetAudio() {
        collectJob.value?.cancel()
        collectJob.value = null
        observeJob.value?.cancel()
        observeJob.value = null
        analysisEnabled.value = false
        lastEventTime.value = null
        audioResource?.let {
            audioJob.value = scopeHolder.scope.launch {
                AudioWriteCompletion(
                    job = this@AnalysisController,
                    filePath = it.filePath,
                    endTime = it.token
                )
            }
        }
    }

    suspend fun handlePhotoEvent(
        photoRef: String,
        question: AudioClip
    ) {
        lastEventTime.value = Instant2.now()
        val fetchResult = storage.fetchPhoto(photoRef)
        fetchResult.exceptionOrNull()?.let {
            errorHandler.recordException(it)
        }
        // Runs whether or not the fetch succeeded; a fetch failure is only reported and never
        // prevents the save.
        forwardEventIfNeeded(photoRef, question)
    }

    private fun startAudioJob() {
        collectJob.value?.cancel()
        collectJob.value = scopeHolder.scope.launch(Dispatchers.Default) {
        }
    }

    private suspend fun forwardEventIfNeeded(
        photoRef: String,
        question: AudioClip
    ) {
        // Saves unconditionally; a failed Result is recorded and swallowed, so callers never see
        // the error.
        val saveResult = storage.saveResource(photoRef, question)

        saveResult.exceptionOrNull()?.also {
            errorHandler.recordException(it)
        }
    }


    override fun start() {
        val existingJob = job

        if (existingJob?.isActive == true) {
            MiscHelpers.logMessage(
                this,
                "SKIPPING START. Already running on $existingJob."
            )
            return
        }
        logWorkerStarting(this)

        // Keeps only reacted entries and passes on their ids, so reactions A (reacted) and B (not
        // reacted) emit just A.
        val monitoringBlockedFlow = repository.observeReactions()
            .transform {
                if (it.reacted) {
                    emit(it.id)
                }
            }

        // The config is read once when start runs and wrapped in flowOf, so every reacted id is
        // paired with that same config; later config changes are not seen until the next start.
        job = combine(
            monitoringBlockedFlow,
            flowOf(settings.audioConfig.getConfig()).distinctUntilChanged(),
        ) { eventId, audioConfig
            ->
            Pair(eventId, audioConfig)
        }.filterNotNull()
            .onEach { (eventId, audioConfig) ->
                resourceState = audioConfig
                // A successful prepare replaces audioResource; a failure leaves the previous
                // resource in place and only reports the error.
                storage.prepareNewResource(eventId).onSuccess {
                    audioResource = it
                }.onFailure {
                    errorHandler.recordException(it)
                }
            }
            .flowOn(Dispatchers.Default)
            .launchIn(scopeHolder.scope)
            .also { currentJob ->
                logWorkerStartedWithJob(this, currentJob)
            }
        // Any completion, including cancellation from stop, calls stop again with the failure
        // message or a default reason. After an explicit stop, that second call finds the slots
        // already null, and cancelling the finished job has no effect.
        job?.invokeOnCompletion { throwable ->
            stop(
                throwable?.message ?: "Worker stopped gracefully."
            )
        }
    }

    override fun stop(reason: String) {
        val activeJob = job
        if (activeJob != null) {
            MiscHelpers.logMessage(
                this,
                "Stopping...  on $activeJob."
            )
            activeJob.cancel(reason)
        } else {
            MiscHelpers.logMessage(
                this,
                "SKIPPING STOP. No active job found."
            )
        }
        audioJob.value?.cancel()
        audioJob.value = null
        observeJob.value?.cancel()
        observeJob.value = null
        collectJob.value?.cancel()
        collectJob.value = null
    }
}
