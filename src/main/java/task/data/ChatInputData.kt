/*
 * Holds a name and a question; HaveAChatTemplateData keeps a list of these.
 */
package task.data

data class ChatInputData(
    val name: String,
    val question: String,
)
