/*
 * View model contract: events and UI state as StateFlows, plus dismiss, retry and value-change
 * handlers, on top of Navigator2 and EventSink.
 */
package app.survey;

import kotlinx.coroutines.flow.StateFlow;

import app.templates.Navigator2;
import app.events3.EventSink;

public interface ContentViewModel extends Navigator2, EventSink {
    StateFlow getEvents();

    StateFlow getUiState();

    void onDismiss();

    void onRetryClicked();

    void onValueChanged(String value);
}
