/*
 * Chat state while the user's latest answer is being processed.
 */
package app.chat

data class QuestionLoading(
    override val timeLimit: Int,
    override val chatTitle: String,
    override val chatMessages: List<HaveAChatMessage>
) : ResultState(chatMessages)
