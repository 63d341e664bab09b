package app.chat;

import app.events3.EventSink;
import app.templates.Navigator2;
import kotlinx.coroutines.flow.StateFlow;

// Operations the practice screens call on their view model.
public interface PracticeViewModelApi extends Navigator2, EventSink {

    /**
     * Operations the practice screens use to save, submit and finish answers.
     */
    void finish();

    StateFlow getAnswerState();

    StateFlow getTimerState();

    void saveAnswer(String taskId, String answer);

    void submitAnswer(String taskId, String answer);
}
