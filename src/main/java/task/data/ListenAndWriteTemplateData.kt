/*
 * Carries an audio file asset and a play-attempt count alongside the item's time limit, text and
 * writing settings.
 */
package task.data

import app.exam.model2.FileAsset

data class ListenAndWriteTemplateData(
    val itemId: String,
    val playAttempts: Int,
    val timeLimit: Int,
    val taskTitle: String,
    val taskBody: Array<String>?,
    val inputData: WritingInputData,
    val audioData: FileAsset
)
