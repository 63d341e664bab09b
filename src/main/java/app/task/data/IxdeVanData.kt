/*
 * Holds one task's timing, playback and recording limits with its audio asset, where taskBody may
 * be null.
 */
package app.task.data

import app.exam.model2.FileAsset

/**
 * Generated equals and hashCode treat taskBody by array reference, so two copies holding equal
 * lines still differ.
 */
data class IxdeVanData(
    val itemId: String,
    val itemInstruction: String,
    val timeLimit: Int,
    val maxVideoPlayAttempts: Int,
    val maxRecordingAttempts: Int,
    val taskId: String,
    val taskInstruction: String,
    val minRecordingTime: Int,
    val maxRecordingTime: Int,
    val recordingFileName: String,
    val recordingFilePath: String,
    val taskTitle: String,
    val taskBody: Array<String>?,
    val audioData: FileAsset
)
