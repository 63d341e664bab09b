/*
 * Bundles one item's time limit, question, title, optional body lines and writing-input settings
 * as task template data.
 */
package task.data

data class AnswerTheQuestionTemplateData(
    val itemId: String,
    val timeLimit: Int,
    val question: String,
    val taskTitle: String,
    val taskBody: Array<String>?,
    val inputData: WritingInputData
) : app.flow.items.AbstractTaskTemplateData
