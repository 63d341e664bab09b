/*
 * Supplies DataSource.dataFlow by taking the session flow from the wrapped object and wrapping it
 * in a MappedFlow built with 6.
 */
package app.core.time;

import sources.DataSource;
import answers.AnswerState;

import app.storage2.ExamSessionRepository;
import app.feature.result.MappedFlow;

import kotlinx.coroutines.flow.Flow;

public final class DataSourceFlowAdapter implements DataSource {
    public final AnswerState source;

    public DataSourceFlowAdapter(AnswerState answerState) {
        this.source = answerState;
    }

    @Override // sources.DataSource
    public final Flow dataFlow() {
        // The AnswerState passed in must also be an ExamSessionRepository, or this cast throws
        // ClassCastException.
        Flow flow = ((ExamSessionRepository) this.source).observeSessions();
        return new MappedFlow(flow, 6);
    }
}
