package readaloud

import app.task.data.ReadAloudData
import recording.FinalRecordingInfo

/**
 * The read-aloud template's states (written from the states that extend it and its view model's use, which no
 * file declared): [Empty] until the item has loaded, then its [Data].
 */
internal abstract class ReadAloudUIState {
    object Empty : ReadAloudUIState()
}

/** The loaded item as the template shows it, with the flags kept so far; its recording goes to the item's file. */
internal fun ReadAloudData.toUiState(interactiveData: InteractiveData) = Data(
    itemInstruction, taskInstruction, timeLimit, minRecordingTime, maxRecordingTime, maxRecordingAttempts, taskTitle,
    FinalRecordingInfo(recordingFilePath, recordingFileName), taskId, textToReadAloud, taskBody, interactiveData,
)
