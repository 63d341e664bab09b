/*
 * Builds the screen data for a guided speaking task from the current recommended item: variant 0
 * gives textual data and any other variant gives visual data. Each path casts the item to its
 * expected type and rejects a mismatched id. It then takes the first video and image asset
 * emitted, resolves the recording file path through the exam session repository, and copies item
 * and task fields into the result.
 */
package app.exam.flow

import app.exam.content.MediaType2
import app.exam.model.ItemSource
import app.storage2.ExamSessionRepository
import app.task.data.GuidedTaskTextualData
import app.task.data.GuidedTaskVisualData
import apiclient.ItemAssetSource
import com.valviren.kmp.exam.data.dtos.RecommendedItemDTO
import com.valviren.kmp.exam.data.dtos.items.GuidedTaskTextualItemDTO
import com.valviren.kmp.exam.data.dtos.items.GuidedTaskVisualItemDTO
import com.valviren.kmp.exam.data.dtos.items.tasks.RecordAudioTaskDTO
import textutil.StringFormatter
import kotlinx.coroutines.flow.first
import app.ui.components.formatDuration
import app.recording.model.RecordingMode

class SpeakingTaskBuilder(
    private val variant: Int,
    private val itemId: String,
    private val owner: Any
) {

    /**
     * Returns Any, so callers cast by the variant they chose; i becomes the maximum recording
     * attempts, and timeLimit is used only for the task title.
     */
    suspend operator fun invoke(
        i: Int,
        current: ItemSource,
        timeLimit: Int
    ): Any {
        return when (variant) {
            0 -> buildTextual(i, current, timeLimit)
            else -> buildVisual(i, current, timeLimit)
        }
    }

    private suspend fun buildTextual(
        i: Int,
        current: ItemSource,
        timeLimit: Int
    ): GuidedTaskTextualData {
        val pair = (current as RecommendedItemDTO).item as GuidedTaskTextualItemDTO
        // The id check runs before any asset or file lookup, so a stale item fails at once with
        // IllegalStateException.
        if (pair.id != itemId) throw IllegalStateException("Current item doesn't match item ID")

        // first() suspends until each asset flow emits, and throws NoSuchElementException if the
        // flow completes empty.
        val visual = ItemAssetSource()
            .getSolleRix(pair, MediaType2.VIDEO).first()
        val static = ItemAssetSource()
            .getSolleRix(pair, MediaType2.IMAGE).first()

        // Casts throw ClassCastException if the owner is not a SecondDependencyHolder, its sink is
        // not an ExamSessionRepository, or the first task is not a RecordAudioTaskDTO.
        val local = (owner as SecondDependencyHolder).sink as ExamSessionRepository
        val task = pair.firstTask as RecordAudioTaskDTO

        // getOrThrow rethrows the Result's failure, so a path that cannot be resolved aborts the
        // whole build.
        val filePath = local.resolveExamData(task.responseFileName, RecordingMode.RECORDING).getOrThrow()
        // Only the first instruction is kept; first() throws if there are none.
        val instructions = task.instructions.first()
        // The item's own timeLimit is stored raw and also formatted as the task body, while the
        // title uses the timeLimit argument passed to invoke.
        return GuidedTaskTextualData(
            itemId = pair.id,
            itemInstruction = pair.instruction,
            timeLimit = pair.timeLimit,
            taskId = task.id,
            taskInstruction = instructions,
            minRecordingTime = task.minRecordingTime,
            maxRecordingTime = task.maxRecordingTime,
            recordingFileName = task.responseFileName,
            recordingFilePath = filePath,
            maxRecordingAttempts = i,
            taskTitle = StringFormatter.format(timeLimit, "Task "),
            taskBody = arrayOf(formatDuration(pair.timeLimit)),
            videoData = visual,
            imageData = static
        )
    }

    /**
     * Follows buildTextual step for step, with the same failure cases; only the item DTO, owner
     * holder and result types differ.
     */
    private suspend fun buildVisual(
        i: Int,
        current: ItemSource,
        timeLimit: Int
    ): GuidedTaskVisualData {
        val pair = (current as RecommendedItemDTO).item as GuidedTaskVisualItemDTO
        if (pair.id != itemId) throw IllegalStateException("Current item doesn't match item ID")

        val visual = ItemAssetSource()
            .getSolleRix(pair, MediaType2.VIDEO).first()
        val static = ItemAssetSource()
            .getSolleRix(pair, MediaType2.IMAGE).first()

        // This path needs a ThirdDependencyHolder owner, unlike the textual path, which needs a
        // SecondDependencyHolder.
        val local = (owner as ThirdDependencyHolder).sink as ExamSessionRepository
        val task = pair.firstTask as RecordAudioTaskDTO

        val filePath = local.resolveExamData(task.responseFileName, RecordingMode.RECORDING).getOrThrow()
        val instructions = task.instructions.first()
        return GuidedTaskVisualData(
            itemId = pair.id,
            itemInstruction = pair.instruction,
            timeLimit = pair.timeLimit,
            taskId = task.id,
            taskInstruction = instructions,
            minRecordingTime = task.minRecordingTime,
            maxRecordingTime = task.maxRecordingTime,
            recordingFileName = task.responseFileName,
            recordingFilePath = filePath,
            maxRecordingAttempts = i,
            taskTitle = StringFormatter.format(timeLimit, "Task "),
            taskBody = arrayOf(formatDuration(pair.timeLimit)),
            videoData = visual,
            imageData = static
        )
    }
}
