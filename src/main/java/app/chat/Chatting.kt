/*
 * Chat state while the user answers a prompt: that prompt's word limits, instructions and task id,
 * plus whether it is the last writing task.
 */
package app.chat

data class Chatting(
    val minWordLimit: Int,
    val maxWordLimit: Int,
    val instructionTitle: String,
    val instructions: List<String>?,
    val instructionsLabel: String?,
    val currentTaskId: String,
    val isLastTask: Boolean,
    override val timeLimit: Int,
    override val chatTitle: String,
    override val chatMessages: ArrayList<HaveAChatMessage>
) : ResultState(chatMessages)
