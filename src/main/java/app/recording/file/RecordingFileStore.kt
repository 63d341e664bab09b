package app.recording.file

import app.flow.sittings.FlowType
import com.valviren.kmp.retake.data.dtos.AssessmentRetakePermissionDto
import exam.flow.AssessmentTypeResolver
import retake.RetakePermissionsService

/**
 * The user's retake permissions from the API, kept to those of the flow's assessment type (no file
 * declared it; the retake store names it).
 */
class RecordingFileStore(private val service: RetakePermissionsService) {

    suspend fun storeRecording(userId: String, flowType: FlowType): Result<List<AssessmentRetakePermissionDto>> =
        service.fetchRetakePermissions(userId, null).map { wrapper ->
            wrapper.results.filter { it.assessmentType == AssessmentTypeResolver.mapFlowToType(flowType) }
        }
}
