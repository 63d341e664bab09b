/*
 * Holds the loaded guided-task content as one UI state value: instructions, recording limits,
 * media paths and body text, plus the interactive UI flags. The submit coroutines read taskId,
 * videoFilePath and timeLimit from it, and UI changes swap only the interactive part through a
 * copy.
 */
package app.validation

import java.util.Arrays
import recording.FinalRecordingInfo

data class GuidedTaskVisualData(
    // Task data
    val itemInstruction: String,
    val taskInstruction: String,
    val timeLimit: Int,
    val minRecordingTime: Int,
    val maxRecordingTime: Int,
    val maxRecordingAttempts: Int,
    val taskTitle: String,
    val recordingInfo: FinalRecordingInfo,
    val preVideoInstruction: String,
    val postVideoInstruction: String,

    val taskId: String,
    val videoFilePath: String,
    val imageFilePath: String,
    val taskBody: Array<String>?,

    // Interactive UI data
    val interactiveData: InteractiveData
) : GuidedTaskUiState(){

    /**
     * Returns a new instance in which only the interactive flags differ, so the task content stays
     * as it was loaded.
     */
    fun copyWithInteractiveData(interactiveData: InteractiveData): GuidedTaskVisualData = copy(interactiveData = interactiveData)

    /**
     * The default data-class text would print the taskBody array by identity. Arrays.toString
     * prints its elements instead, or null when there is no body.
     */
    override fun toString(): String =
        "Data(itemInstruction=$itemInstruction, taskInstruction=$taskInstruction, timeLimit=$timeLimit, " +
            "minRecordingTime=$minRecordingTime, maxRecordingTime=$maxRecordingTime, " +
            "maxRecordingAttempts=$maxRecordingAttempts, taskTitle=$taskTitle, recordingInfo=$recordingInfo, " +
            "preVideoInstruction=$preVideoInstruction, postVideoInstruction=$postVideoInstruction, " +
            "taskId=$taskId, videoFilePath=$videoFilePath, imageFilePath=$imageFilePath, " +
            "taskBody=${Arrays.toString(taskBody)}, interactiveData=$interactiveData)"
}
