/*
 * Supplies ConfigSource.getId from the session flow of the wrapped object, wrapped in a MappedFlow
 * built with 7; DataSourceFlowAdapter uses 6 over the same kind of source.
 */
package app.core.time;

import sources.ConfigSource;
import answers.AnswerState;

import app.storage2.ExamSessionRepository;
import app.feature.result.MappedFlow;

import kotlinx.coroutines.flow.Flow;

public final class IdFlowAdapter implements ConfigSource {
    public final AnswerState source;

    public IdFlowAdapter(AnswerState answerState) {
        this.source = answerState;
    }

    @Override // sources.ConfigSource
    public final Flow getId() {
        // Throws ClassCastException unless the AnswerState is an ExamSessionRepository.
        Flow flow = ((ExamSessionRepository) this.source).observeSessions();
        return new MappedFlow(flow, 7);
    }
}
