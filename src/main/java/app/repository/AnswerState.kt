package app.repository

import app.core.crypto.SittingEvent
import app.core.crypto.StoredDataCleaner
import app.exam.model.ExamProperties
import app.exam.model.ResponseOverride
import app.exam.model.ResponseSource
import app.flow.sittings.TestVariant
import app.recording.model.RecordingMode
import com.valviren.kmp.core.data.dtos.SittingDto
import com.valviren.kmp.core.domain.models.SecurityMode
import com.valviren.kmp.exam.data.dtos.ExamProgressDTO
import com.valviren.kmp.exam.data.dtos.ResponseDTO
import com.valviren.kmp.exam.data.dtos.TestDataDTO
import com.valviren.kmp.exam.data.dtos.items.tasks.TaskType
import kotlinx.coroutines.flow.Flow

/**
 * The sitting's exam state and answers: its cached test data and properties, the answers sent to
 * the server, and the recordings kept for them ([app.storage2.ExamSessionRepository]).
 */
interface AnswerState : StoredDataCleaner {
    fun getTestDataFlow(): Flow<ExamProperties>

    fun observeTestData(): Flow<TestVariant>

    fun observeSessions(): Flow<TestDataDTO>

    suspend fun requestExam(examId: String, recordingMode: RecordingMode): Result<String>

    suspend fun loadLocalExam(examId: String, recordingMode: RecordingMode): Result<String>

    suspend fun resolveExamData(examDataId: String, recordingMode: RecordingMode): Result<String>

    suspend fun finishExam(): Result<TestDataDTO>

    suspend fun startObserving()

    suspend fun startExam(
        testVariant: TestVariant,
        securityMode: SecurityMode,
        connectCode: String?,
        journeyId: String?,
        metadata: Map<String, String>,
    ): Result<Unit>

    fun completeSection(sectionId: String?)

    suspend fun submitResponses(responses: List<ResponseSource>, isPartial: Boolean): Result<ExamProgressDTO>

    /** Sends one answer to a question of an item and gives the response that was sent. */
    suspend fun submitAnswer(
        answer: List<String>,
        itemId: String,
        sittingId: String,
        requestType: TaskType,
        isPenalised: Boolean = false,
        preMarkingTimeoutType: ResponseOverride? = null,
        filePath: String? = null,
    ): Result<ResponseDTO>

    suspend fun fetchRemoteData(id: String): Result<SittingDto>

    /** Makes the active progress's recommendation of this item the current item, or clears it (null). */
    suspend fun selectItem(itemId: String?): Result<Unit>
}
