/*
 * Combines lists of chat questions, body paragraphs and writing inputs with a title and a closing
 * message for one item; here the body is a non-null list.
 */
package task.data

data class HaveAChatTemplateData(
    val itemId: String,
    val timeLimit: Int,
    val chatInputData: List<ChatInputData>,
    val taskTitle: String,
    val taskBody: List<ParagraphData>,
    val writingInputData: List<WritingInputData>,
    val title: String,
    val closingData: ChatClosingData,
) : app.flow.items.AbstractTaskTemplateData
