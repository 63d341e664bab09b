/*
 * Chat state once every prompt has an answer, with the full transcript.
 */
package app.chat

data class Finished(
    override val timeLimit: Int,
    override val chatTitle: String,
    override val chatMessages: ArrayList<HaveAChatMessage>
) : ResultState(chatMessages)
