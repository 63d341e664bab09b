/*
 * Groups an item's time limit, title, optional body lines and writing settings with an image file
 * asset.
 */
package task.data

import app.exam.model2.FileAsset

data class DescribeTheImageTemplateData(
    val itemId: String,
    val timeLimit: Int,
    val taskTitle: String,
    val taskBody: Array<String>?,
    val inputData: WritingInputData,
    val imageData: FileAsset,
)
