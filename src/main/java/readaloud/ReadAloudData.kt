/*
 * Carries the loaded read-aloud task, with its instructions, time and recording limits, texts and
 * body, plus the nested interactive flags.
 */
package readaloud

import recording.FinalRecordingInfo

internal data class Data(
    val itemInstruction: String,
    val taskInstruction: String,
    val timeLimit: Int,
    val minRecordingTime: Int,
    val maxRecordingTime: Int,
    val maxRecordingAttempts: Int,
    val taskTitle: String,
    val recordingInfo: FinalRecordingInfo,
    val taskId: String,
    val textToReadAloud: String,
    val taskBody: Array<String>?,
    val interactiveData: InteractiveData,
) : ReadAloudUIState()
