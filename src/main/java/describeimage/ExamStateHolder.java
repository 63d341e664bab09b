/*
 * Joins Navigator2 and EventSink with state and error StateFlows and the start, acceptInput and
 * finish actions.
 */
package describeimage;

import app.templates.Navigator2;

import app.events3.EventSink;

import kotlinx.coroutines.flow.StateFlow;

public interface ExamStateHolder extends Navigator2, EventSink {
    StateFlow getState();

    StateFlow getErrors();

    void start();

    void acceptInput(String input);

    void finish();
}
