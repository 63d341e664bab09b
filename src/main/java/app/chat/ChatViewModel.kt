/*
 * Runs a scripted chat exam by reading this item's template once from the repository's sessions.
 * It combines that template with the saved answers and a loading flag into the PracticeState the
 * screen shows. Answers live in the SavedStateHandle, so each write to savedAnswerKey rebuilds the
 * message list. saveAnswer, finish and submitAnswer start job helpers in viewModelScope, and
 * chatJob keeps saveAnswer and finish from overlapping.
 */
package app.chat

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.events3.WritingExamViewModel
import app.exam.model2.TimeoutType
import app.template2.ChatTemplateRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import task.data.ChatClosingData
import task.data.ChatInputData
import task.data.HaveAChatTemplateData
import app.flow.items.ComposeTaskMapper

internal const val pendingSubmissionKey = "have_a_chat_chat_pending_submission_key"
internal const val savedAnswerKey = "have_a_chat_chat_answers_saver_key"

class ChatViewModel(
    internal val interactor: ChatTemplateRepository,
    itemId: String,
    internal val savedState: SavedStateHandle
) : WritingExamViewModel(itemId, interactor), PracticeViewModelApi {
    internal val itemId = itemId
    /**
     * Non-null while a saveAnswer or finish job exists; both return early when it is set, and only
     * saveAnswer's completion handler clears it.
     */
    internal var chatJob: Job? = null
    /**
     * Raised by submitAnswer and finish; SubmitPendingChatJob lowers it only when ensureTemplate
     * fails.
     */
    internal val mutableSubmitting = MutableStateFlow(false)
    override val answerState = mutableSubmitting.asStateFlow()

    /**
     * Read from the SavedStateHandle, so it survives process recreation and emits again whenever
     * savedAnswerKey is written.
     */
    internal val answers = savedState.getStateFlow<List<HaveAChatMessage>>(savedAnswerKey, emptyList())
    internal val isLoading = MutableStateFlow(false)

    /**
     * Takes the first session whose current item is this item, mapped by the chat's mapper with its index; an
     * error in the sessions flow is reported and gives nothing.
     */
    internal val taskState: StateFlow<HaveAChatTemplateData?> = interactor.dataSource.let { dataSource ->
        val repository = dataSource.repository
        // Both streams read the same sessions, and takeWhile ends the template stream once the
        // current item is another one. The cast runs upstream of catch, so a template of another
        // type is logged and the state stays null.
        combine(
            repository.observeSessions().takeWhile { it.currentItem?.item?.id == itemId }.mapNotNull { it.currentItem },
            repository.observeSessions().mapNotNull { it.currentItem?.index }
        ) { task, index ->
            ComposeTaskMapper(1, itemId)(task, index) as HaveAChatTemplateData
        }.take(1).catch {
            dataSource.errorLogger.logException(it)
        }
    }.stateIn(viewModelScope + Dispatchers.IO, SharingStarted.Eagerly, null)

    /**
     * Stays idle until the template arrives; once there are as many answers as prompts, the
     * chat is Finished.
     */
    override val timerState: StateFlow<PracticeState> = combine(answers, isLoading, taskState) { taskAnswers, chatLoading, chatTask ->
        if (chatTask == null) return@combine IdleState

        val chatInputData = chatTask.chatInputData
        val messages = buildMessages(chatInputData, taskAnswers, chatTask.closingData)

        // Checked before loading, so the last answer shows Finished even while isLoading is still
        // true; three prompts and three answers meet it.
        if (taskAnswers.count() >= chatInputData.size) {
            Finished(chatTask.timeLimit, chatTask.title, messages)
        } else if (chatLoading) {
            QuestionLoading(chatTask.timeLimit, chatTask.title, messages)
        } else {
            // The task after the answers given, as the compiled CombineStateContinuation picks it.
            val task = chatTask.writingInputData[minOf(taskAnswers.size, chatTask.writingInputData.lastIndex)]
            // Missing word limits become 0, and isLastTask holds once the clamped index reaches
            // the last writing input.
            Chatting(
                task.minWordLimit ?: 0, task.maxWordLimit ?: 0, task.instruction,
                task.taskInstructions, task.taskInstructionLabel, task.taskId,
                task == chatTask.writingInputData.last(),
                chatTask.timeLimit, chatTask.title, messages
            )
        }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, IdleState)

    // Interleaves the scripted prompts with the user's answers; after the last prompt the closing message follows.
    private fun buildMessages(
        chatInputData: List<ChatInputData>,
        taskAnswers: List<HaveAChatMessage>,
        closing: ChatClosingData
    ): ArrayList<HaveAChatMessage> {
        // first() throws on an empty prompt list, and each answer needs a prompt at its index.
        // With prompts A, B, C and answers a1, a2, a3 the list is A, a1, B, a2, C, a3, closing;
        // with only a1 it is A, a1, B.
        val firstChat = chatInputData.first()
        val messages = arrayListOf(HaveAChatMessage(firstChat.name, firstChat.question, false))
        taskAnswers.forEachIndexed { idx, it ->
            messages.add(it)
            if (idx < taskAnswers.lastIndex) {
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
            SubmitPendingAnswersJob(this@ChatViewModel, taskId, answer).run()
        }
    }

    /**
     * An empty answer is reported as a timeout without response and any other text as a partial
     * response; getOrThrow rethrows a failed result to the caller.
     */
    internal suspend fun handleTimeout(taskId: String, itemId: String, answer: String) {
        interactor.fetchTemplateForItem(itemId, taskId)
        val timeoutType = if (answer.isEmpty()) {
            TimeoutType.ITEM_TIMEOUT_WITHOUT_RESPONSE
        } else {
            TimeoutType.ITEM_TIMEOUT_WITH_PARTIAL_RESPONSE
        }
        interactor.ensureTemplate(itemId, taskId, answer, timeoutType).getOrThrow()
    }

    override fun finish() {
        if (chatJob != null) return

        mutableSubmitting.value = true
        // chatJob stays set after this job ends, so later finish and saveAnswer calls return at
        // the guard.
        chatJob = viewModelScope.launch {
            SubmitPendingChatJob()
        }
    }

    override fun saveAnswer(currentTaskId: String, chatMessage: String) {
        if (chatJob != null) return

        chatJob = viewModelScope.launch {
            SubmitAnswerJob(this@ChatViewModel, chatMessage, currentTaskId).run(this)
        }.apply {
            // Runs on completion, failure or cancellation, and relaunches in viewModelScope to
            // clear loading, save the answers and free chatJob.
            invokeOnCompletion {
                viewModelScope.launch {
                    isLoading.emit(false)
                    savedState[savedAnswerKey] = answers.value
                    chatJob = null
                }
            }
        }
    }

    /**
     * Raises isLoading, then stores a copy of the answers with the user's message appended, so
     * timerState shows QuestionLoading with that message.
     */
    private suspend fun SubmitAnswerSuspending(chatMessage: String, taskId: String) {
        isLoading.emit(true)

        savedState[savedAnswerKey] = ArrayList(answers.value + HaveAChatMessage("", chatMessage, true))
    }
}
