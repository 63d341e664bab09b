/*
 * Forwards a recording path and flow type to the file store and returns its retake-permission
 * result unchanged.
 */
package app.recording.flow

import app.flow.sittings.FlowType
import app.recording.file.RecordingFileStore
import com.valviren.kmp.retake.data.dtos.AssessmentRetakePermissionDto

class RecordingStore(
    private val fileStore: RecordingFileStore,
) {
    suspend fun storeRecording(
        path: String,
        flowType: FlowType,
    ): Result<List<AssessmentRetakePermissionDto>> = fileStore.storeRecording(path, flowType)
}
