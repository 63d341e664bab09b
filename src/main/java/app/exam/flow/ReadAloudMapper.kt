/*
 * Turns a recommended read-aloud item into the ReadAloudData model for a recording task. The
 * single invoke call casts the source and insists that its ID equals the one given at
 * construction. It takes the first task as an audio recording task and resolves that task's
 * response file path through the exam session repository. Cast, ID or path failures surface as
 * exceptions rather than as a partial result.
 */
package app.exam.flow

import app.recording.model.RecordingMode
import app.exam.model.ItemSource
import app.storage2.ExamSessionRepository
import app.task.data.ReadAloudData
import textutil.StringFormatter
import com.valviren.kmp.exam.data.dtos.RecommendedItemDTO
import com.valviren.kmp.exam.data.dtos.items.ReadAloudItemDTO
import com.valviren.kmp.exam.data.dtos.items.tasks.RecordAudioTaskDTO
import app.ui.components.formatDuration

/**
 * Mapper class responsible for converting item data into ReadAloudData.
 */
class ReadAloudMapper(
    private val itemId: String,
    private val deps: FirstDependencyHolder
) {
    suspend operator fun invoke(numberOfSelections: Int, item: ItemSource, taskIndex: Int): ReadAloudData {
        val readAloudData = (item as RecommendedItemDTO).item as ReadAloudItemDTO
        val currentItemId = readAloudData.id
        // check throws IllegalStateException naming both IDs, so data for a different item is
        // never mapped.
        check(currentItemId == itemId) {
            "Current item $currentItemId id doesn't match item ID $itemId"
        }
        // Only the first task is used; any other task type throws ClassCastException.
        val firstTask = readAloudData.firstTask() as RecordAudioTaskDTO

        // numberOfSelections becomes the recording attempt limit, and getOrThrow on the path
        // lookup aborts the whole mapping on failure.
        return ReadAloudData(
            itemId = readAloudData.id,
            itemInstruction = readAloudData.instruction,
            timeLimit = readAloudData.timeLimit,
            taskId = firstTask.id,
            taskInstruction = firstTask.instructions.first(),
            minRecordingTime = firstTask.minRecordingTime,
            maxRecordingTime = firstTask.maxRecordingTime,
            recordingFileName = firstTask.responseFileName,
            recordingFilePath = (deps.sink as ExamSessionRepository).resolveExamData(
                firstTask.responseFileName, RecordingMode.RECORDING
            ).getOrThrow(),
            textToReadAloud = firstTask.question,
            maxRecordingAttempts = numberOfSelections,
            taskTitle = StringFormatter.format(taskIndex, "Task "),
            taskBody = arrayOf(formatDuration(readAloudData.timeLimit))
        )
    }
}
