package app.chat

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.events3.WritingExamViewModel
import app.exam.model2.TimeoutType
import app.template2.ChatTemplateRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import task.data.ChatClosingData
import task.data.ChatInputData

internal const val pendingSubmissionKey = "have_a_chat_chat_pending_submission_key"
internal const val savedAnswerKey = "have_a_chat_chat_answers_saver_key"

/**
 * Drives a scripted chat: the user answers each prompt in turn, answers survive process death
 * through the saved state.
 */
class ChatViewModel(
    internal val interactor: ChatTemplateRepository,
    itemId: String,
    internal val savedState: SavedStateHandle
) : WritingExamViewModel(itemId, interactor), PracticeViewModelApi {
    private val itemId = itemId
    private var chatJob: Job? = null
    internal val mutableSubmitting = MutableStateFlow(false)
    override val submitting = mutableSubmitting.asStateFlow()

    private val answers = savedState.getStateFlow<List<HaveAChatMessage>>(savedAnswerKey, emptyList())
    private val isLoading = MutableStateFlow(false)

    /**
     * Takes the first session whose task template matches this item; any error in the sessions
     * flow dispatches a time-limit event instead.
     */
    private val timerState = interactor.dataSource.let { dataSource ->
        val repository = dataSource.repository
        combine(
            repository.observeSessions().takeWhile { it.item.id == itemId }.map { it.task },
            repository.observeSessions().map { it.item }
        ) { task, _ ->
            if (task != null && task.template.id.id == itemId) {
                task.templateAs<ChatTemplate>()
            } else {
                null
            }
        }.take(1).catch {
            dataSource.dispatch(TimeLimitReachedEvent(0, null, TimedItemData("", 0, 0, 0)))
        }
    }.stateIn(viewModelScope + Dispatchers.IO, SharingStarted.Eagerly, null)

    /**
     * Stays Loading until the template arrives; once there are as many answers as prompts, the
     * chat is Finished.
     */
    override val state = combine(answers, isLoading, timerState) { taskAnswers, chatLoading, chatTask ->
        if (chatTask == null) return@combine Loading

        val chatInputData = chatTask.voice.data.orEmpty()
        val messages = buildMessages(chatInputData, taskAnswers, chatTask.voice.closing)

        if (taskAnswers.count() >= chatInputData.size) {
            Finished(chatTask.timeLimitSeconds, chatTask.text, messages)
        } else if (chatLoading) {
            QuestionLoading(chatTask.timeLimitSeconds, chatTask.text, messages)
        } else {
            Chatting(
                chatTask.wordLowerLimit, chatTask.wordHigherLimit, chatTask.taskQuestion,
                chatTask.instructions, chatTask.instructionsLabel, chatTask.taskId,
                chatTask.taskListSize == chatTask.taskIndex,
                chatTask.timeLimitSeconds, chatTask.text, messages
            )
        }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, Loading)

    // Interleaves the scripted prompts with the user's answers; after the last prompt the closing message follows.
    private fun buildMessages(
        chatInputData: List<ChatInputData>,
        taskAnswers: List<HaveAChatMessage>,
        closing: ChatClosingData
    ): ArrayList<HaveAChatMessage> {
        // Throws on an empty prompt list; at least one scripted prompt is required.
        val firstChat = chatInputData.first()
        val messages = arrayListOf(HaveAChatMessage(firstChat.name, firstChat.question, false))
        // Each answer is followed by the next prompt, or by the closing message after the final
        // prompt. With three prompts and two answers this gives five messages, ending on prompt
        // three.
        taskAnswers.forEachIndexed { idx, it ->
            messages.add(it)
            if (idx < taskAnswers.lastIndex) {
                // Reads past the prompt list if answers outnumber prompts.
                val nextChat = chatInputData[idx + 1]
                messages.add(HaveAChatMessage(nextChat.name, nextChat.question, false))
            } else if (idx == taskAnswers.lastIndex) {
                if (idx == chatInputData.lastIndex) {
                    messages.add(HaveAChatMessage(closing.name, closing.message, false))
                } else {
                    val nextChat = chatInputData[idx + 1]
                    messages.add(HaveAChatMessage(nextChat.name, nextChat.question, false))
                }
            }
        }
        return messages
    }

    override fun submitAnswer(taskId: String, answer: String) {
        mutableSubmitting.value = true
        viewModelScope.launch {
            SubmitPendingAnswersJob(taskId, itemId, answer)
        }
    }

    private suspend fun SubmitPendingAnswersJob(taskId: String, itemId: String, answer: String) {
        // The task is closed before the answer is sent; an empty answer counts as a timeout
        // without response.
        interactor.closeTask(itemId, taskId)
        val timeoutType = if (answer.isEmpty()) {
            TimeoutType.ITEM_TIMEOUT_WITHOUT_RESPONSE
        } else {
            TimeoutType.ITEM_TIMEOUT_WITH_PARTIAL_RESPONSE
        }
        // A failed result is rethrown inside the launched coroutine.
        interactor.ensureTemplate(itemId, taskId, answer, timeoutType).getOrThrow()
    }

    override fun finish() {
        // Ignores repeat calls while any chat job is still recorded.
        if (chatJob != null) return

        mutableSubmitting.value = true
        chatJob = viewModelScope.launch {
            SubmitPendingChatJob()
        }
    }

    override fun saveAnswer(currentTaskId: String, chatMessage: String) {
        // Only one answer is processed at a time; taps during a pending save are dropped.
        if (chatJob != null) return

        chatJob = viewModelScope.launch {
            SubmitAnswerSuspending(chatMessage, currentTaskId)
        }.apply {
            // Clearing runs in a new coroutine, so the job slot stays taken until it executes,
            // even after cancellation.
            invokeOnCompletion {
                viewModelScope.launch {
                    isLoading.emit(false)
                    savedState[savedAnswerKey] = answers.value
                    chatJob = null
                }
            }
        }
    }

    private suspend fun SubmitAnswerSuspending(chatMessage: String, taskId: String) {
        isLoading.emit(true)

        // User messages carry an empty name; copying into an ArrayList keeps the saved value
        // parcelable.
        savedState[savedAnswerKey] = ArrayList(answers.value + HaveAChatMessage("", chatMessage, true))
    }
}
