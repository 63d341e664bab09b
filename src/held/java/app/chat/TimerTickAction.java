/*
 * One Function0 with two modes, chosen by which constructor set kind. Both modes first prepare the
 * formatter and report the time used (time limit minus the value in elapsedFlow) and a word count
 * to the view model as an EventSink. The chat mode then either sets the flag or saves the answer
 * and clears the input. The writing mode sets the input holder when no words were written, sets
 * the flag near the start, and otherwise advances. The view model passed to either constructor
 * must also be an EventSink.
 */
package app.chat;

import state.StateHolder;
import androidx.lifecycle.ViewModel;
import text.ButtonBindings;
import app.events3.EventSink;
import app.session.Brush;
import app.writing.session.ViewModelWithActions;
import app.writing.session.WritingTaskData;
import ui.StringFormatter;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Records progress for the current chat or writing task, then either raises a flag
// or saves the answer / advances to the next task.
public final class TimerTickAction implements Function0 {

    /**
     * Only the two constructors set this, to 0 or 1; any value other than 0 takes the writing
     * branch.
     */
    public final int kind;                // 0 = chat task, 1 = writing task

    public final Brush scope;
    public final ViewModel viewModel;
    public final Object data;             // ResultState or WritingTaskData
    /**
     * Its value is subtracted from the time limit, so it is read as time left rather than time
     * used.
     */
    public final StateHolder elapsedFlow;
    public final StateHolder inputFlow;
    public final StateHolder flagFlow;

    public TimerTickAction(Brush scope, PracticeViewModelApi viewModel, ResultState finalState,
                           StateHolder elapsedFlow, StateHolder inputFlow, StateHolder flagFlow) {
        this.kind = 0;
        this.scope = scope;
        this.viewModel = (ViewModel) viewModel;
        this.data = finalState;
        this.elapsedFlow = elapsedFlow;
        this.inputFlow = inputFlow;
        this.flagFlow = flagFlow;
    }

    public TimerTickAction(Brush scope, ViewModelWithActions interactionVm, WritingTaskData activeState,
                           StateHolder elapsedFlow, StateHolder inputFlow, StateHolder flagFlow) {
        this.kind = 1;
        this.scope = scope;
        this.viewModel = (ViewModel) interactionVm;
        this.data = activeState;
        this.elapsedFlow = elapsedFlow;
        this.inputFlow = inputFlow;
        this.flagFlow = flagFlow;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0: {
                StringFormatter.prepare(scope);
                // The chat constructor accepts any ResultState, but a state that is not Chatting
                // throws a ClassCastException here.
                Chatting chattingState = (Chatting) (ResultState) data;
                int remaining = ((Number) elapsedFlow.getValue()).intValue();
                int total = chattingState.timeLimit;
                String answer = (String) inputFlow.getValue();
                // In chat mode the word count comes from the live input text.
                int wc = ButtonBindings.countWords(answer);
                ((EventSink) viewModel).recordProgress(total - remaining, wc);
                // For example, timeLimit 300 and a value of 260 give 40, which is at most 45, so
                // on the last task the flag is set and the answer is neither saved nor cleared; a
                // value of 200 gives 100 and saves the answer.
                if (chattingState.isLastTask && (total - ((Number) elapsedFlow.getValue()).intValue()) <= 45) {
                    flagFlow.setValue(Boolean.TRUE);
                } else {
                    String answerText = (String) inputFlow.getValue();
                    ((PracticeViewModelApi) viewModel).saveAnswer(chattingState.currentTaskId, answerText);
                    // Cleared only after the save, so the next task starts with empty input.
                    inputFlow.setValue("");
                }

            }
            break;
            default: {
                StringFormatter.prepare(scope);
                WritingTaskData interactionState = (WritingTaskData) data;
                int remaining = ((Number) elapsedFlow.getValue()).intValue();
                int total = interactionState.timeLimit;
                // In writing mode the count is taken from the task data, not from the input
                // holder.
                int wc = interactionState.wordCount;
                ((EventSink) viewModel).recordProgress(total - remaining, wc);
                if (wc == 0) {
                    // In this mode inputFlow receives a Boolean, while chat mode stores strings in
                    // it, so the holder passed depends on the mode.
                    inputFlow.setValue(Boolean.TRUE);
                } else if ((total - ((Number) elapsedFlow.getValue()).intValue()) <= 15) {
                    // For example, timeLimit 600 and a value of 590 give 10, which is at most 15,
                    // so the flag is set instead of advancing.
                    flagFlow.setValue(Boolean.TRUE);
                } else {
                    ((ViewModelWithActions) viewModel).advance();

                }
            }
            break;
        }
        return Unit.INSTANCE;
    }
}
