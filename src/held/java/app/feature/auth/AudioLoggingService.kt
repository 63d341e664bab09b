/*
 * Groups reactions from the analysis repository into one pending talking-detection session and
 * logs it once no new reaction arrives for the flush interval. Each reaction is merged into the
 * session held in pendingLog, and mapLatest cancels the wait left by the previous reaction, so a
 * steady stream keeps extending one session. start launches the collection once in the proctor
 * scope, stop cancels it, and the job's completion clears activeJob.
 */
package app.feature.auth

import analytics.event.TalkingDetected
import app.contract.AnalysisRepository
import app.analytics.ExtraSoundsKey
import app.analytics.MainSoundsKey
import app.analytics.PendingAudioLogSession
import app.analytics.TalkingDataSounds
import analytics3.EventLogger
import app.config.ConfigSource
import app.core.model.ProctorScope
import app.logging3.logWorkerStarting
import app.logging3.logWorkerStartedWithJob
import com.valviren.kmp.sytarel.domain.models.audioanalysis.SoundType
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.datetime.Clock

internal class AudioLoggingService(
    private val uploader: EventLogger,
    private val rules: AnalysisRepository,
    private val idProvider: ConfigSource,
    private val dispatcher: ProctorScope,
) : ConfirmationType {
    companion object {
        /**
         * Quiet period after the latest reaction before the session is sent; for example,
         * reactions at 0 ms and 1500 ms produce one log at about 3600 ms.
         */
        val flushIntervalMs: Duration = 2100.milliseconds

        /**
         * For talking data, reads the first sitting id from the config source and logs a
         * TalkingDetected event whose duration runs from the session's detection start to now.
         */
        suspend fun sendLog(service: AudioLoggingService, session: PendingAudioLogSession) {
            service.logMessage("Triggering logging for $session")
            when (val data = session.data) {
                is TalkingDataSounds -> {
                    val sittingId = service.idProvider.getId().first()
                    service.uploader.log(
                        TalkingDetected(
                            soundsMap = data.mainSoundsMap,
                            duration = Clock.System.now() - session.detectionStartTimestamp,
                            otherSounds = data.extraSoundsMap,
                            sittingId = sittingId,
                        ),
                    )
                }

                MainSoundsKey -> error("Not implemented yet")
                ExtraSoundsKey -> error("Not implemented yet")
            }
        }
    }

    /**
     * Set by start, and cleared by stop and by the job's completion handler.
     */
    private var activeJob: Job? = null
    /**
     * Session still waiting to be sent, or null when none is pending; LogFlushJob also clears it
     * after sending.
     */
    val pendingLog = MutableStateFlow<PendingAudioLogSession?>(null)

    override fun start() {
        // A completed or cancelled job does not block a restart.
        if (activeJob?.isActive == true) {
            logStatus("SKIPPING START. Already running on $activeJob.")
            return
        }

        logWorkerStarting()
        val job = rules
            .observeReactions()
            .mapLatest { newLogRequest ->
                logMessage("New logging request received $newLogRequest")
                // This local shadows the property, which is why the emits below qualify it with
                // this@AudioLoggingService.
                val pendingLog = pendingLog.value
                val newPendingLog = if (pendingLog != null) {
                    when (val data = pendingLog.data) {
                        is TalkingDataSounds -> {
                            // If a request lists the same type twice, associate keeps the last
                            // confidence.
                            val newSounds = newLogRequest.sounds.associate { it.type to it.confidenceLvl }
                            // Keep the highest confidence seen for each sound type.
                            val mainSoundsMap = LinkedHashMap<SoundType, Float>().apply {
                                putAll(data.mainSoundsMap)

                                // Example: existing {A=0.4} merged with new {A=0.7, B=0.2} gives
                                // {A=0.7, B=0.2}, while a new A=0.3 would leave 0.4.
                                for ((key, value) in newSounds) {
                                    val old = this[key]
                                    if (old == null || old < value) {
                                        this[key] = value
                                    }
                                }
                            }
                            // Each request adds one entry keyed by the current instant; an entry
                            // with an equal instant replaces the earlier one.
                            val extraMap = data.extraSoundsMap + mapOf(Clock.System.now() to newLogRequest.otherDetections)

                            val data = TalkingDataSounds(
                                extraSoundsMap = extraMap,
                                mainSoundsMap = mainSoundsMap,
                            )

                            // Keeps the original detection start, so the logged duration covers
                            // the whole merged session.
                            pendingLog.copy(data = data)
                        }
                        is MainSoundsKey -> error("Implementation required for $newLogRequest")
                        is ExtraSoundsKey -> error("Implementation required for $newLogRequest")
                    }
                } else {
                    val data = TalkingDataSounds(
                        extraSoundsMap = mapOf(Clock.System.now() to newLogRequest.otherDetections),
                        mainSoundsMap = newLogRequest.sounds.associateBy(keySelector = { it.type }, valueTransform = { it.confidenceLvl }),
                    )

                    // This timestamp becomes the start of the duration reported by sendLog.
                    PendingAudioLogSession(data, Clock.System.now())
                }

                // Published before waiting, so a newer request that cancels this block finds the
                // session and merges into it.
                this@AudioLoggingService.pendingLog.emit(newPendingLog)

                // A newer request cancels this wait and extends the pending session instead.
                delay(flushIntervalMs)

                // Reached only when no newer request arrived during the delay; the session is then
                // cleared so the next request starts a new one.
                sendLog(this@AudioLoggingService, newPendingLog)
                this@AudioLoggingService.pendingLog.emit(null)
            }
            .flowOn(Dispatchers.Default)
            .launchIn(dispatcher.scope)
        logWorkerStartedWithJob(job)
        activeJob = job

        // Runs on normal completion, failure or cancellation.
        job.invokeOnCompletion {
            logStopped()
            activeJob = null
        }
    }

    /**
     * Cancelling during the delay means the waiting session is neither sent nor cleared from
     * pendingLog.
     */
    override fun stop(reason: String) {
        val job = activeJob
        if (job != null) {
            logStatus("Stopping...  on $job.")
            job.cancel(reason)
        } else {
            logStatus("SKIPPING STOP. No active job found.")
        }

        // Cleared at once instead of waiting for the completion handler.
        activeJob = null
    }
}
