/*
 * Carries everything a textual guided task screen shows: the instructions, the recording limits
 * and attempt count, media file paths, optional body lines, and the nested interactive flags.
 */
package app.scan

import java.util.Arrays
import recording.FinalRecordingInfo

data class TextualTaskData(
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
    val interactiveData: InteractiveData
) : Item() {
    override fun toString(): String {
        return "Data(itemInstruction=$itemInstruction, taskInstruction=$taskInstruction, " +
            "timeLimit=$timeLimit, minRecordingTime=$minRecordingTime, " +
            "maxRecordingTime=$maxRecordingTime, maxRecordingAttempts=$maxRecordingAttempts, " +
            "taskTitle=$taskTitle, recordingInfo=$recordingInfo, " +
            "preVideoInstruction=$preVideoInstruction, postVideoInstruction=$postVideoInstruction, " +
            "taskId=$taskId, videoFilePath=$videoFilePath, imageFilePath=$imageFilePath, " +
            "taskBody=${Arrays.toString(taskBody)}, interactiveData=$interactiveData)"
    }
}
