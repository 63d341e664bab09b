package com.valviren.features.languagetest.templates.haveachat

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.chat.ChatProgressUpdate
import app.chat.Chatting
import app.chat.Finished
import app.chat.PracticeViewModelApi
import app.chat.QuestionLoading
import app.chat.ResultState
import app.ui.components.formatDuration
import app.writing.session.ExamItemBase
import com.valviren.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import screens.BrandApplicationTheme

/**
 * The have-a-chat item's screen (written from its fragment's call; no file declared it): the chat's title and
 * messages, kept scrolled to the newest; while chatting, the current task's instruction and the answer typed (with
 * its word count), sent as the compiled `TimerTickAction`'s chat kind sends it (the time used and word count
 * reported, the answer saved, the input cleared); once every prompt is answered, Finish hands in the last answer.
 * The item's time limit counts down and then hands in what is typed, as the compiled `StateSyncContinuation` does; it
 * stands while [backFragmentState] (the template's tracker, which the first commit's chat screen takes) says something shows over it.
 */
@Composable
internal fun HaveAChatTemplateFragment.HaveAChatTemplate() = HaveAChatTemplate(viewModel, fragmentTracker.state)

/** The chat screen on a chat's view model (the exam's, or the sandbox's scripted chat). */
@Composable
fun HaveAChatTemplate(viewModel: PracticeViewModelApi, backFragmentState: StateFlow<Boolean> = MutableStateFlow(false)) = BrandApplicationTheme {
    val state by viewModel.timerState.collectAsState()
    val submitting by viewModel.answerState.collectAsState()
    val chat = state as? ResultState ?: return@BrandApplicationTheme
    var answer by rememberSaveable { mutableStateOf("") }
    var secondsLeft by rememberSaveable { mutableIntStateOf(chat.timeLimit) }
    val listState = rememberLazyListState()
    val covered by backFragmentState.collectAsState()
    LaunchedEffect(covered) {
        while (!covered && secondsLeft > 0) {
            delay(1000)
            secondsLeft--
            if (secondsLeft == 0) viewModel.submitAnswer((viewModel.timerState.value as? Chatting)?.currentTaskId.orEmpty(), answer)
        }
    }
    LaunchedEffect(chat.chatMessages.size) { listState.ChatProgressUpdate(true, chat) }
    Column {
        Text(text = formatDuration(secondsLeft))
        LazyColumn(state = listState, modifier = Modifier.weight(1f)) {
            item { Text(text = chat.chatTitle) }
            items(chat.chatMessages) { message ->
                Text(text = if (message.isUser) message.message else "${message.name}: ${message.message}")
            }
            item {
                if (chat is QuestionLoading) {
                    Text(text = stringResource(R.string.have_a_chat_typing, chat.chatMessages.firstOrNull()?.name.orEmpty()))
                }
            }
        }
        when (chat) {
            is Chatting -> {
                Text(text = chat.instructionTitle)
                chat.instructionsLabel?.let { Text(text = it) }
                chat.instructions?.forEach { Text(text = it) }
                TextField(value = answer, onValueChange = { answer = it }, enabled = !submitting)
                Text(text = stringResource(R.string.have_a_chat_words, ExamItemBase.countWords(answer)))
                Button(onClick = {
                    viewModel.trackItemRange(chat.timeLimit - secondsLeft, ExamItemBase.countWords(answer))
                    viewModel.saveAnswer(chat.currentTaskId, answer)
                    answer = ""
                }, enabled = !submitting) {
                    Text(text = stringResource(R.string.have_a_chat_send))
                }
            }
            is Finished -> Button(onClick = viewModel::finish, enabled = !submitting) {
                Text(text = stringResource(R.string.have_a_chat_finish))
            }
            else -> {}
        }
    }
}
