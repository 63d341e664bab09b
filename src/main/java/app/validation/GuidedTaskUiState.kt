package app.validation

import recording.FinalRecordingInfo

/**
 * The guided visual template's states (written from the states that extend it and its view model's use; no file
 * declared it): [DefaultValidationState] until the item has loaded, then its [GuidedTaskVisualData].
 */
abstract class GuidedTaskUiState

/**
 * The loaded item as the template shows it, with the flags kept so far; its recording goes to the item's file, and
 * its video and image are the item's downloaded assets.
 */
internal fun app.task.data.GuidedTaskVisualData.toUiState(interactiveData: InteractiveData) = GuidedTaskVisualData(
    itemInstruction, taskInstruction, timeLimit, minRecordingTime, maxRecordingTime, maxRecordingAttempts, taskTitle,
    FinalRecordingInfo(recordingFilePath, recordingFileName), preVideoInstruction, postVideoInstruction, taskId,
    videoData.filePath, imageData.filePath, taskBody, interactiveData,
)
