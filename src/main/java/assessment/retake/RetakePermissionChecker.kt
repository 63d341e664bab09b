package assessment.retake

import app.concurrent.sanitizeStrings
import app.core.crypto.Analytics
import app.core.model.UserIdProvider
import app.flow.sittings.FlowType
import app.sytarel.constants.ReasonMessage
import app.sytarel.constants.DefaultSytarelConstants
import app.recording.flow.RecordingStore
import app.retake.RetakeBlockEvent
import app.retake.RetakeErrorEvent
import com.valviren.kmp.retake.data.dtos.AssessmentRetakePermissionDto
import kotlin.math.round

class RetakePermissionChecker(
    private val userRepository: UserIdProvider,
    private val retakeRepository: RecordingStore,
    private val analytics: Analytics
) {

    /**
     * Loads the retake permissions for the current user and flow. Success holds either
     * DefaultSytarelConstants or a ReasonMessage; a fetch failure is logged and returned as a failure. An
     * empty list is thrown, not wrapped.
     */
    suspend fun checkRetakePermission(assessmentFlowType: FlowType): Result<Any> {
        val listResult =
            retakeRepository.storeRecording(userRepository.getUserId().getOrThrow(), assessmentFlowType).onFailure {
                analytics.logAnalytic("RTK_ERROR", RetakeErrorEvent(it.message?.sanitizeStrings() ?: "Unknown error", assessmentFlowType))
                // Non-local return from the lambda, so getOrThrow below only runs on success.
                return Result.failure(it)
            }.getOrThrow()

        if (listResult.isNotEmpty()) {
            // The first permission that does not allow a retake blocks it
            val retakePermission = listResult.firstOrNull {
                // The cast throws ClassCastException if the store returns any other element type.
                !(it as AssessmentRetakePermissionDto).isRetakeAllowed
            } as AssessmentRetakePermissionDto?
            if (retakePermission == null) {
                return Result.success(DefaultSytarelConstants.INSTANCE)
            } else {
                val secondsToRetake = retakePermission.secondsToRetake
                // Seconds are rounded to whole hours for the event, e.g. 5400 becomes 1.5 and then
                // 2, while 5399 becomes 1.
                analytics.logAnalytic("RTK_BLOCK", RetakeBlockEvent(round(secondsToRetake / 3600.0).toInt().toString(), assessmentFlowType))
                return Result.success(
                    ReasonMessage(
                        reasonHeader = retakePermission.textHeader,
                        reasonBody = retakePermission.textBody
                    )
                )
            }
        } else {
            // An empty list throws IllegalStateException instead of allowing the retake.
            error("No Assessment types for the given assessment flow type $assessmentFlowType were found in the list of retake permissions.")
        }
    }

}
