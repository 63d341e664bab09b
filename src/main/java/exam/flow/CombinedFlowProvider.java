/*
 * Builds one cold Flow of exam state by combining the session stream with a deduplicated
 * step-state stream, then filtering, deduplicating, printing and ending the result. Nothing runs
 * until the returned Flow is collected.
 */
package exam.flow;

import app.core.flow.RepositoryHolder;
import app.core.flow.StateChangeCollector;
import app.core.flow.StepStateFlow;
import app.repository.AnswerState;
import app.storage2.ExamSessionRepository;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

public final class CombinedFlowProvider {
    public final ExamDependencies mapper;
    public final AnswerState repository;
    /**
     * The type is app.core.flow.RepositoryHolder, because the single-type import takes precedence
     * over exam.flow.RepositoryHolder in this package.
     */
    public final RepositoryHolder settings;

    public CombinedFlowProvider(AnswerState repository, RepositoryHolder settings, ExamDependencies mapper) {
        this.repository = repository;
        this.settings = settings;
        this.mapper = mapper;
    }

    public final Flow buildFlow() {
        // combineTransform emits only after both sources have emitted once; nulls are dropped,
        // then repeats by key, each survivor is printed, and collection ends once
        // TerminalEventGate returns false. The cast throws ClassCastException if repository is not
        // an ExamSessionRepository.
        Flow snapshotStateOf = FlowKt.transformWhile(FlowKt.onEach(FlowKt.distinctUntilChangedBy(FlowKt.filterNotNull(FlowKt.combineTransform(((ExamSessionRepository) this.repository).observeSessions(), FlowKt.onEach(FlowKt.distinctUntilChanged(new StepStateFlow(this.settings.repository.getStateFlow())), new StateChangeCollector(this.settings)), new TestStateFlowLambda(this))), new TestStateKeySelector()), new OutputStatePrinter(2, null)), new TerminalEventGate());
        return snapshotStateOf;
    }
}
