package app.exam.flow

import app.exam.content.MediaType2
import app.exam.model.ItemSource
import app.download.RecordingMode
import app.storage2.ExamSessionRepository
import app.task.data.IxdeVanData
import app.util.StringFormatter
import apiclient.ItemAssetSource
import com.valviren.kmp.exam.data.dtos.RecommendedItemDTO
import com.valviren.kmp.exam.data.dtos.items.IxdeVanItemDTO
import com.valviren.kmp.exam.data.dtos.items.tasks.RecordAudioTaskDTO
import kotlinx.coroutines.flow.first
import loader.ViewBindingAdapters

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
        // Both casts throw ClassCastException unless the item is a recommended listen-and-repeat
        // item; no other source type is handled.
        val response = item as RecommendedItemDTO
        val listenItem = response.item as IxdeVanItemDTO

        val currentItemId = listenItem.itemId
        // Fails with IllegalStateException when the loaded item is not the one this mapper was
        // built for, so data is never mapped for the wrong item.
        check(currentItemId == itemId) {
            "Current item $currentItemId id doesn't match item ID $itemId"
        }
        // Suspends until the asset flow emits its first video asset; first() throws
        // NoSuchElementException if the flow completes without emitting.
        val fileAsset = ItemAssetSource(1)
            .getSolleRix(listenItem, MediaType2.VIDEO)
            .first()
        // Only the first task is mapped, and it must be an audio recording task.
        val task = listenItem.firstTask as RecordAudioTaskDTO
        // getOrThrow rethrows any failure from resolving the recording path, so mapping fails
        // rather than producing data without a path.
        val examData = (deps.sink as ExamSessionRepository).resolveExamData(
            task.responseFileName,
            RecordingMode.RECORDING
        ).getOrThrow()
        return IxdeVanData(
            id = listenItem.itemId,
            instructionText = listenItem.instruction,
            itemTimeLimit = listenItem.timeLimit,
            currentProgress = progress,
            totalItems = total,
            taskId = task.id,
            taskInstructions = task.instructions.first(),
            taskMinTime = task.minRecordingTime,
            taskMaxTime = task.maxRecordingTime,
            taskFileName = task.responseFileName,
            taskExamDataPath = examData,
            taskTitle = StringFormatter.format(taskIndex, "Task "),
            itemTotalTime = ViewBindingAdapters.formatTimeLimit(listenItem.timeLimit),
            fileAsset = fileAsset
        )
    }
}
