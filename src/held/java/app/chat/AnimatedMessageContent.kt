/*
 * Draws one chat message as a bubble with its text, sender flag and name.
 */
package app.chat

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.message.ui.ThrowOnFailure

class AnimatedMessageContent(
    val compact: Int,
    val message: HaveAChatMessage
) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) = AnimatedInt()

    @Composable
    private fun AnimatedInt() {
        // compact is the list index from ChatScreenContent, so index 0 gets 14.dp top padding and
        // every later message 10.dp.
        ThrowOnFailure.ChatMessageBubble(
            message.message,
            message.isUser,
            message.name,
            Modifier.padding(top = if (compact == 0) 14.dp else 10.dp)
        )
    }
}
