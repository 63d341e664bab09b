/*
 * Each public method reads the current journey from the repository's flow, then logs one analytics
 * event with that journey's id and flow type, plus the method's argument if it takes one. The read
 * uses firstOrNull, so a call suspends until the flow emits its first value. If the flow completes
 * without a value, the call throws IllegalStateException and logs nothing. The methods share no
 * state and need no call order, and each reads the journey afresh.
 */
package app.tellano

import com.bumptech.glide.c_2
import kotlinx.coroutines.flow.firstOrNull
import sytarel.analytics.events.AttemptRepository
import sytarel.analytics.events.DBGSkipHiddenEvent
import sytarel.analytics.events.GuideType
import sytarel.analytics.events.TellaNoDeviceInfoEvent
import sytarel.analytics.events.TellaNoGuideButtonClickEvent
import sytarel.analytics.events.TellaNoIssuePopupEvent
import sytarel.analytics.events.TellaNoSkipEvent
import sytarel.analytics.events.TellaNoViewGuideEvent
import sytarel.analytics.events.ScanIssue
import sytarel.analytics.events.ScanIssueType
import tellano.journey.JourneyRepository

/**
 * Emits sytarel analytics events for the current room scan journey, tagging each with the
 * journey id and type.
 */
class JourneyEmitter(
    private val journeyRepository: JourneyRepository,
    private val emitter: AttemptRepository,
) {
    companion object {}

    /**
     * Logs a DBGSkipHiddenEvent that carries only the journey id and flow type.
     */
    suspend fun emitJourneyStart() {
        val data = journeyRepository.journeyFlow().firstOrNull()
            ?: throw IllegalStateException("Journey data is not available")
        emitter.logEvent(
            DBGSkipHiddenEvent(
                journeyId = data.journeyId,
                assessmentType = data.flowType,
            ),
        )
    }

    /**
     * Logs a TellaNoDeviceInfoEvent whose properties are a new HashMap copied from the extras, so
     * a null map gives empty properties and later changes to the caller's map don't reach the
     * event.
     */
    suspend fun emitJourneyWithExtras(extras: Map<String, Any>?) {
        val data = journeyRepository.journeyFlow().firstOrNull()
            ?: throw IllegalStateException("Journey data is not available")
        emitter.logEvent(
            TellaNoDeviceInfoEvent(
                assessmentType = data.flowType,
                journeyId = data.journeyId,
                isConcurrentCameraSupported = c_2.v(),
                properties = HashMap(extras ?: HashMap()),
            ),
        )
    }

    /**
     * Logs a TellaNoGuideButtonClickEvent with the given issue type as its reason.
     */
    suspend fun emitJourneyWithTag(reason: ScanIssueType) {
        val data = journeyRepository.journeyFlow().firstOrNull()
            ?: throw IllegalStateException("Journey data is not available")
        emitter.logEvent(
            TellaNoGuideButtonClickEvent(
                assessmentType = data.flowType,
                journeyId = data.journeyId,
                reason = reason,
            ),
        )
    }

    /**
     * Logs a TellaNoIssuePopupEvent for the given issue; this method always sets the error field
     * to null.
     */
    suspend fun emitJourneyWithOptionalKey(reason: ScanIssue) {
        val data = journeyRepository.journeyFlow().firstOrNull()
            ?: throw IllegalStateException("Journey data is not available")
        emitter.logEvent(
            TellaNoIssuePopupEvent(
                assessmentType = data.flowType,
                journeyId = data.journeyId,
                reason = reason,
                error = null,
            ),
        )
    }

    /**
     * Logs a TellaNoSkipEvent whose source is the given guide type.
     */
    suspend fun emitJourneyWithPayload(source: GuideType) {
        val data = journeyRepository.journeyFlow().firstOrNull()
            ?: throw IllegalStateException("Journey data is not available")
        emitter.logEvent(
            TellaNoSkipEvent(
                assessmentType = data.flowType,
                journeyId = data.journeyId,
                source = source,
            ),
        )
    }

    /**
     * Logs a TellaNoViewGuideEvent that carries only the journey id and flow type.
     */
    suspend fun emitJourneyFinish() {
        val data = journeyRepository.journeyFlow().firstOrNull()
            ?: throw IllegalStateException("Journey data is not available")
        emitter.logEvent(
            TellaNoViewGuideEvent(
                journeyId = data.journeyId,
                assessmentType = data.flowType,
            ),
        )
    }
}
