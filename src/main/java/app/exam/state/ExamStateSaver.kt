/*
 * Persists exam session state. Exam properties and optional test data are JSON-encoded with the
 * injected Json and kept in the key-value store under two fixed keys. Recording files are placed
 * and looked up through the file cache, in a directory chosen by recording mode. saveExamState
 * clears both keys and hands the exam directory to the file cache for closing and deletion.
 * Encoding and storage failures surface as IllegalStateException carrying the cause's message,
 * except cancellation during saveTestData, which is logged as a non-fatal event and returned as a
 * failed Result.
 */
package app.exam.state

import app.core.model.CrashReportingProvider
import app.exam.model.ExamProperties
import app.filecache.FileCache
import app.flow.filter.SettingsRepository
import app.recording.model.RecordingMode
import com.valviren.kmp.exam.data.dtos.TestDataDTO
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.serialization.json.Json

class ExamStateSaver(
    val scope: CrashReportingProvider,
    val keyValueStore: SettingsRepository,
    val json: Json,
    val examClient: FileCache,
) {
    /**
     * Puts the file at path into the directory for mode through the file cache; the Result comes
     * straight from prepareFile.
     */
    suspend fun storeRecordingPath(
        path: String,
        mode: RecordingMode,
    ): Result<String> =
        examClient.prepareFile(
            recordingDirectory(mode),
            path,
        )

    /**
     * Removes both stored entries before the exam directory, so the keys are already cleared even
     * if closeAndDelete then throws.
     */
    suspend fun saveExamState() {
        keyValueStore.remove(KEY_TEST_DATA_DTO)
        keyValueStore.remove(KEY_EXAM_PROPERTIES_DTO)
        examClient.closeAndDelete(EXAM_DIRECTORY)
    }

    suspend fun findRecordingPath(
        filename: String,
        mode: RecordingMode,
    ): Result<String> = examClient.findFile(recordingDirectory(mode), filename)

    /** The stored exam properties (ExamPropertiesCollector's first value); a missing or unreadable entry fails. */
    suspend fun loadExamProperties(): ExamProperties =
        try {
            // A null first value hits the !! and, like a decode error, is rethrown below as
            // IllegalStateException.
            json.decodeFromString(ExamProperties.serializer(), flow { ExamPropertiesCollector(this@ExamStateSaver).collect(this) }.first()!!)
        } catch (e: Throwable) {
            throw IllegalStateException("Failed to retrieve ${ExamProperties::class.simpleName}: ${e.message}")
        }

    suspend fun saveExamProperties(examProperties: ExamProperties) {
        try {
            val json =
                json.encodeToString(
                    ExamProperties.serializer(),
                    examProperties,
                )

            keyValueStore.put(KEY_EXAM_PROPERTIES_DTO, json)
        } catch (e: Throwable) {
            throw IllegalStateException("Failed to save ${ExamProperties::class.simpleName}: ${e.message}")
        }
    }

    /**
     * A null argument deletes the stored test data rather than saving a null value; success is
     * returned only when neither branch throws.
     */
    suspend fun saveTestData(testDataDTO: TestDataDTO?): Result<Unit> {
        try {
            if (testDataDTO == null) {
                keyValueStore.remove(KEY_TEST_DATA_DTO)
            } else {
                val json =
                    json.encodeToString(
                        TestDataDTO.serializer(),
                        testDataDTO,
                    )

                keyValueStore.put(KEY_TEST_DATA_DTO, json)
            }
        } catch (e: CancellationException) {
            // Cancellation is reported and handed back as a failure instead of being rethrown
            scope.logNonFatalEvent(null, Throwable("[CancellationException] Failed to save state: $e - ${e.message}"))
            return Result.failure(e)
        } catch (e: Exception) {
            throw IllegalStateException("Failed to save  ${TestDataDTO::class.simpleName}: ${e.message}")
        }
        return Result.success(Unit)
    }

    companion object {
        internal const val KEY_TEST_DATA_DTO = "KEY_TEST_DATA_DTO"
        internal const val KEY_EXAM_PROPERTIES_DTO = "KEY_EXAM_PROPERTIES_DTO"
        private const val EXAM_DIRECTORY = "exam"
        private const val EXAM_RECORDING_DIRECTORY = "exam/recordings"
        private const val EXAM_RECORDING_TEMP_DIRECTORY = "exam/recording-temp"

        /**
         * Maps each recording mode to its own folder; both sit under the exam path that
         * saveExamState passes to closeAndDelete.
         */
        internal fun recordingDirectory(mode: RecordingMode): String =
            when (mode) {
                RecordingMode.RECORDING -> EXAM_RECORDING_DIRECTORY
                RecordingMode.TEMP_RECORDING -> EXAM_RECORDING_TEMP_DIRECTORY
            }
    }
}
