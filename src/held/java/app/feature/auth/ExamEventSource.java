/*
 * Maps an AudioAnalysisEvent to a cold flow driven by a ForbiddenSoundFilter that holds this
 * source and the event.
 */
package app.feature.auth;

import app.source.AudioObserver;

import app.face.result.AnalysisInput;
import app.face.result.AudioAnalysisEvent;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

public final class ExamEventSource implements AudioObserver {
    public final VerbalCommunicationParams source;

    public ExamEventSource(VerbalCommunicationParams source) {
        this.source = source;
    }

    @Override
    public final Flow observe(AnalysisInput input) {
        // Any other AnalysisInput type fails here with ClassCastException.
        AudioAnalysisEvent event = (AudioAnalysisEvent) input;
        // Nothing runs until collection, and each collector starts the body afresh.
        return FlowKt.flow(new ForbiddenSoundFilter(this, event, null));
    }
}
