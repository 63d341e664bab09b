package app.feature.notification

import app.flow.sittings.FlowType
import app.permissions.PermissionStep
import app.permissions.RetryChoice
import com.valviren.kmp.core.domain.models.SecurityMode

/**
 * The pre-flight checks' analytics logger that their view models take (no file declared it); it
 * sends through [repository].
 */
class CachedRepositoryWrapper(val repository: ContextualRepositoryWrapper) {

    /** The volume check shown, at the volume the device plays at. */
    suspend fun pfcVolumeCheckEvent(assessmentType: FlowType, volume: Float) =
        repository.send(PfcVolumeCheckEvent(assessmentType, volume))

    /** The test sound heard, at the volume it played at. */
    suspend fun pfcVolumeOkEvent(assessmentType: FlowType, streamVol: Float) =
        repository.send(PfcVolumeOKEvent(assessmentType, streamVol))

    /** The test sound not heard. */
    suspend fun pfcVolumeCantHearEvent(assessmentType: FlowType, volume: Float) =
        repository.send(PfcVolumeCantHearEvent(assessmentType, volume))

    /** What the user chose to do about a sound not heard. */
    suspend fun pfcVolumeIssueResolutionEvent(assessmentType: FlowType, resolution: RetryChoice) =
        repository.send(PfcVolumeIssueResolutionEvent(assessmentType, resolution))

    /** The camera check's photo asked again as the face was not clear (its retry). */
    suspend fun pfcCameraFaceIssueEvent(assessmentType: FlowType) =
        repository.send(PfcCameraFaceIssueEvent(assessmentType))

    /** The camera check's photo taken. */
    suspend fun pfcCameraFaceCaptureEvent(assessmentType: FlowType) =
        repository.send(PfcCameraFaceCaptureEvent(assessmentType))

    /** The camera permission step's more-info text opened. */
    suspend fun logPfcCameraMoreInfoEvent(assessmentType: FlowType) =
        repository.send(PfcCameraMoreInfoEvent(assessmentType))

    /** The camera permission refused. */
    suspend fun logPfcCameraPermissionDeniedEvent(assessmentType: FlowType) =
        repository.send(PfcCameraPermissionDeniedEvent(assessmentType))

    /** How the camera permission was sought (already held, the system's dialog, or the app's settings). */
    suspend fun logPfcCameraPermissionEvent(assessmentType: FlowType, grantType: PermissionStep) =
        repository.send(PfcCameraPermissionEvent(assessmentType, grantType))

    /** The security mode picker's toggle, from one mode to the other. */
    suspend fun trackSecurityModeToggle(assessmentType: FlowType, fromOption: SecurityMode, toOption: SecurityMode) =
        repository.send(PfcSecurityPickerToggleEvent(assessmentType, fromOption, toOption))
}
