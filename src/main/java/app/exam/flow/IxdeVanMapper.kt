/*
 * Builds the IxdeVanData model for one recorded-response item taken from a RecommendedItemDTO. The
 * invoke call casts the source down to an IxdeVanItemDTO and rejects a mismatched item ID. It then
 * gathers the first video asset and the storage path for the first task's response file before
 * assembling the result. A wrong runtime type, an asset flow that emits nothing or a failed path
 * lookup ends the call with an exception.
 */
package app.exam.flow

import app.exam.content.MediaType2
import app.exam.model.ItemSource
import app.recording.model.RecordingMode
import app.storage2.ExamSessionRepository
import app.task.data.IxdeVanData
import textutil.StringFormatter
import apiclient.ItemAssetSource
import com.valviren.kmp.exam.data.dtos.RecommendedItemDTO
import com.valviren.kmp.exam.data.dtos.items.IxdeVanItemDTO
import com.valviren.kmp.exam.data.dtos.items.tasks.RecordAudioTaskDTO
import kotlinx.coroutines.flow.first
import app.ui.components.formatDuration

/**
 * Mapper class responsible for converting item data into IxdeVanData.
 */
class IxdeVanMapper(
    private val itemId: String,
    private val deps: FourthDependencyHolder
) {
    /**
     * Maps the given item to a IxdeVanData object.
     */
    suspend operator fun invoke(
        progress: Int,
        total: Int,
        item: ItemSource,
        taskIndex: Int
    ): IxdeVanData {
        // Both casts throw ClassCastException unless the source is a recommended item wrapping an
        // IxdeVanItemDTO.
        val response = item as RecommendedItemDTO
        val listenItem = response.item as IxdeVanItemDTO

        val currentItemId = listenItem.id
        check(currentItemId == itemId) {
            "Current item $currentItemId id doesn't match item ID $itemId"
        }
        // first() suspends until the asset flow emits once and then cancels it; an empty flow
        // throws NoSuchElementException.
        val fileAsset = ItemAssetSource()
            .getSolleRix(listenItem, MediaType2.VIDEO)
            .first()
        val task = listenItem.getFirstTask() as RecordAudioTaskDTO
        // getOrThrow rethrows the failure held in the Result, so nothing is built without a
        // recording path.
        val examData = (deps.sink as ExamSessionRepository).resolveExamData(
            task.responseFileName,
            RecordingMode.RECORDING
        ).getOrThrow()
        // progress and total become the video-play and recording attempt limits; taskInstruction
        // keeps only the first instruction and throws if the list is empty.
        return IxdeVanData(
            itemId = listenItem.id,
            itemInstruction = listenItem.instruction,
            timeLimit = listenItem.timeLimit,
            maxVideoPlayAttempts = progress,
            maxRecordingAttempts = total,
            taskId = task.id,
            taskInstruction = task.instructions.first(),
            minRecordingTime = task.minRecordingTime,
            maxRecordingTime = task.maxRecordingTime,
            recordingFileName = task.responseFileName,
            recordingFilePath = examData,
            taskTitle = StringFormatter.format(taskIndex, "Task "),
            taskBody = arrayOf(formatDuration(listenItem.timeLimit)),
            audioData = fileAsset
        )
    }
}
