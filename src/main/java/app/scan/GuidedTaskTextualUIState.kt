package app.scan

import app.task.data.GuidedTaskTextualData
import recording.FinalRecordingInfo

/**
 * The loaded item as the guided textual template shows it (written from its view model's call; no file declared it),
 * with the flags kept so far: [TextualTaskData], the state that follows [EmptyItem]; its recording goes to the item's
 * file, and its video and image are the item's downloaded assets.
 */
internal fun GuidedTaskTextualData.toUiState(interactiveData: InteractiveData) = TextualTaskData(
    itemInstruction, taskInstruction, timeLimit, minRecordingTime, maxRecordingTime, maxRecordingAttempts, taskTitle,
    FinalRecordingInfo(recordingFilePath, recordingFileName), preVideoInstruction, postVideoInstruction, taskId,
    videoData.filePath, imageData.filePath, taskBody, interactiveData,
)
