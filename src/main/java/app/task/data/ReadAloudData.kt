/*
 * Holds a read-aloud task's text, timing and recording limits, with no media asset.
 */
package app.task.data

/**
 * Equality compares taskBody, which may be null, by array reference rather than by content.
 */
data class ReadAloudData(
    val itemId: String,
    val itemInstruction: String,
    val timeLimit: Int,
    val taskId: String,
    val taskInstruction: String,
    val minRecordingTime: Int,
    val maxRecordingTime: Int,
    val recordingFileName: String,
    val recordingFilePath: String,
    val maxRecordingAttempts: Int,
    val textToReadAloud: String,
    val taskTitle: String,
    val taskBody: Array<String>?,
)
