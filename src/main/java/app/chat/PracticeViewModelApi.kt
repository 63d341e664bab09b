package app.chat

import app.events3.EventSink
import app.templates.Navigator2
import kotlinx.coroutines.flow.StateFlow

// Operations the practice screens call on their view model (the Java file was this interface's compiled form:
// `getAnswerState`/`getTimerState` are its properties' getters).
interface PracticeViewModelApi : Navigator2, EventSink {

    /**
     * Operations the practice screens use to save, submit and finish answers.
     */
    fun finish()

    val answerState: StateFlow<Boolean>

    val timerState: StateFlow<PracticeState>

    fun saveAnswer(taskId: String, answer: String)

    fun submitAnswer(taskId: String, answer: String)
}
