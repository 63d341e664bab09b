/*
 * Lays out the chat screen as a scrolling column with a header row, one bubble per message and a
 * footer row. A bottom button is drawn over the column once the chat is completed. Several
 * MutableState holders come from the caller. This class reads isAnswering and isHintVisible, can
 * clear isAnswering, and hands isSubmitted to the view model. The subtype of state is checked on
 * every composition, so a move between Chatting and ChatCompleted changes which extra controls
 * appear.
 */
package app.chat

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import app.R
import app.analytics.screen.ScreenViewEvent
import app.sytarel.ui.CharUtils

class ChatScreenContent(
    val state: AvatarViewModel,
    val isAnswering: MutableState<Boolean>,
    val viewModel: ChatScreenViewModel,
    val isSubmitted: MutableState<Boolean>,
    val isReady: Boolean,
    val inputState: LazyListState,
    val isTyping: MutableState<Boolean>,
    val isLocked: MutableState<Boolean>,
    val isHintVisible: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
        ) {
            val messages = state.messages()
            // Re-runs whenever the messages list instance or isReady changes, but scrolls only
            // once isReady is true.
            LaunchedEffect(messages, isReady) {
                // Keeps the newest message in view
                if (isReady) {
                    // The header takes index 0, so messages sit at 1..size and the footer at size
                    // + 1. With 3 messages this scrolls to index 3, the last bubble.
                    inputState.animateScrollToItem(state.messages().size)
                }
            }

            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .align(Alignment.TopCenter),
                state = inputState
            ) {
                item { ChatItemContent(state, 0).invoke(this) }
                itemsIndexed(state.messages()) { index, message ->
                    AnimatedVisibility(visible = true) {
                        AnimatedMessageContent(index, message).invoke(this)
                    }
                }
                item { ChatItemContent(state, 2).invoke(this) }
            }

            // The button is aligned to the bottom of the Box, over the list, and its click goes to
            // viewModel.onHintClick.
            if (state is ChatCompleted) {
                CharUtils.ChatBottomButton(
                    isHintVisible.value,
                    Modifier.align(Alignment.BottomCenter),
                    { viewModel.onHintClick() }
                )
            }
        }

        // Sits outside the Box, so it is composed after the whole list. The first lambda clears
        // isAnswering and the second forwards the Chatting state and isSubmitted to
        // onAnswerQuickly.
        if (isAnswering.value && state is Chatting) {
            android.support.v4.media.session.f_2.i(
                colorResource(R.color.blue),
                ScreenViewEvent.SCREEN_VIEW_EXAM_WRITING_ANSWER_QUICKLY,
                null,
                { isAnswering.value = false },
                { viewModel.onAnswerQuickly(state, isSubmitted) },
                null
            )
        }
    }
}
