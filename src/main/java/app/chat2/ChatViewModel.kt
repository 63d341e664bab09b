/*
 * Drives a sandbox chat practice screen. User replies live in a list inside SavedStateHandle, and
 * that list is combined with a bot-typing flag into timerState, which starts as IdleState.
 * saveAnswer appends a reply and marks the bot as typing for 1.5 seconds, and finish raises
 * answerState for the same length of time. Submitting answers and tracking items do nothing.
 * buildChatMessages interleaves the scripted bot lines with the user replies and ends with the
 * closing line once every scripted line has been answered.
 */
package app.chat2

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chat.HaveAChatMessage
import app.chat.IdleState
import app.chat.PracticeState
import app.chat.PracticeViewModelApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class ChatViewModel(
    val savedStateHandle: SavedStateHandle
) : ViewModel(), PracticeViewModelApi {
    private val _typing = MutableStateFlow(false)
    private val typing: StateFlow<Boolean> = _typing.asStateFlow()
    /**
     * Read from SavedStateHandle, so the reply list survives process recreation, and it emits
     * again whenever the same key is written.
     */
    private val savedMessages = savedStateHandle.getStateFlow(
        "have_a_chat_chat_answers_saver_key",
        listOf<HaveAChatMessage>()
    )
    private val botTyping = MutableStateFlow(false)

    @JvmField
    val initialMessages = listOf(
        HaveAChatMessage(
            name = "Luigi",
            message = "Hello! How is Mario?",
            isUser = false
        ),
        HaveAChatMessage(
            name = "Luigi",
            message = "Can you describe how did you manage to actually meet my brother in that castle?",
            isUser = false
        ),
    )

    @JvmField
    val closingMessage = HaveAChatMessage(
        name = "Luigi",
        message = "Thank you for your time!",
        isUser = false
    )

    @Suppress("UNCHECKED_CAST")
    override val timerState = combine(savedMessages, botTyping, HaveAChatStateLambda(this, null) as suspend (List<HaveAChatMessage>, Boolean) -> PracticeState)
        .stateIn(viewModelScope, SharingStarted.Eagerly, IdleState)
    override val answerState: StateFlow<Boolean>
        get() = typing

    override fun getItemId(): String = "sandbox"

    override fun saveAnswer(currentTaskId: String, chatMessage: String) {
        viewModelScope.launch {
            // Writing the whole new list back through the handle is what makes savedMessages, and
            // with it timerState, emit the added reply.
            savedStateHandle["have_a_chat_chat_answers_saver_key"] = savedMessages.value +
                HaveAChatMessage(
                    name = "You",
                    message = chatMessage,
                    isUser = true
                )

            // The bot shows as typing for 1.5 seconds after each reply, and then the flag clears.
            botTyping.value = true
            delay(1500)
            botTyping.value = false
        }
    }

    override fun finish() {
        viewModelScope.launch {
            // answerState is true only during this 1.5 second window.
            _typing.value = true
            delay(1500)
            _typing.value = false
        }
    }

    // no op for sandbox: the answers stay on the device
    override fun submitAnswer(taskId: String, answer: String) {}

    override fun trackItem(position: Int) {}

    override fun trackItemRange(startIndex: Int, endIndex: Int) {}

    companion object {
        @JvmStatic
        fun buildChatMessages(
            vm: ChatViewModel,
            initialMessages: List<HaveAChatMessage>,
            userMessages: List<HaveAChatMessage>,
            closingMessage: HaveAChatMessage
        ): ArrayList<HaveAChatMessage> {
            // Example: with initial lines [A, B] and one reply U1, the result is [A, U1, B]. With
            // replies [U1, U2], index 1 is both the last reply and the last scripted index, so the
            // result is [A, U1, B, U2, closing]. initialMessages must be non-empty, and
            // userMessages may hold at most initialMessages.size entries, or the indexing below
            // throws.
            val messages = arrayListOf<HaveAChatMessage>()

            messages.add(initialMessages.first())

            userMessages.forEachIndexed { index, userMessage ->
                // include the received message.
                messages.add(userMessage)

                if (index < userMessages.lastIndex) {
                    // include next forwarded message if it's not the last one.
                    messages.add(initialMessages[index + 1])
                } else if (index == userMessages.lastIndex) {
                    when {
                        initialMessages.lastIndex == index -> messages.add(closingMessage)
                        else -> messages.add(initialMessages[index + 1])
                    }
                }
            }

            return messages
        }
    }
}
