/*
 * Draws the fixed rows around the chat list from a kind code. Kind 0 is a centred title and kind 1
 * is a loading indicator. Any other kind shows that indicator with fade and slide, only while the
 * model is QuestionLoading. ChatScreenContent puts kind 0 above the messages and kind 2 below
 * them.
 */
package app.chat

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.sytarel.ui.CharUtils

class ChatItemContent(val model: AvatarViewModel, val kind: Int) {
    @Composable
    operator fun invoke(scope: Any) {
        when (kind) {
            0 -> AnimatedInt()
            1 -> AnimatedInt2()
            else -> AnimatedInt3()
        }
    }

    @Composable
    private fun AnimatedInt3() {
        AnimatedVisibility(
            visible = model is QuestionLoading,
            enter = fadeIn() + slideInVertically { it },
            exit = fadeOut() + slideOutVertically { it }
        ) {
            // A fresh instance with kind 1 fills the animated slot, so what appears and disappears
            // is the loading indicator.
            ChatItemContent(model, 1).invoke(this)
        }
    }

    @Composable
    private fun AnimatedInt2() {
        // With no messages the indicator gets the empty string as its label.
        val animationText = model.messages().getOrNull(0)?.name ?: ""
        CharUtils.LoadingIndicator(Modifier.padding(top = 10.dp), animationText)
    }

    @Composable
    private fun AnimatedInt() {
        val text = model.title()
        Text(
            text = text,
            modifier = Modifier
                .padding(start = 18.dp, top = 14.dp, end = 18.dp)
                .fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.body1.copy(
                color = Color.Black.copy(alpha = 0.9f),
                fontSize = 16.sp
            )
        )
    }

}
