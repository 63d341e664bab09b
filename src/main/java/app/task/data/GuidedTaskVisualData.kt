/*
 * Holds a visual guided task's text, timing and recording limits, plus its video and image assets.
 */
package app.task.data

import app.exam.model2.FileAsset

/**
 * To keep the default pre- and post-video instructions, pass every later argument by name;
 * taskBody counts as equal only when it is the same array.
 */
data class GuidedTaskVisualData(
    val itemId: String,
    val itemInstruction: String,
    val timeLimit: Int,
    val preVideoInstruction: String = "Listen to the speaker then answer their question",
    val postVideoInstruction: String = "Now answer the question",
    val taskId: String,
    val taskInstruction: String,
    val minRecordingTime: Int,
    val maxRecordingTime: Int,
    val recordingFileName: String,
    val recordingFilePath: String,
    val maxRecordingAttempts: Int,
    val taskTitle: String,
    val taskBody: Array<String>,

    // files
    val videoData: FileAsset,
    val imageData: FileAsset
)
