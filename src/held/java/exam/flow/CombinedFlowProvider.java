package exam.flow;

import app.core.flow.SettingsRepository;
import app.core.flow.StateChangeCollector;
import app.di.AppModules;
import app.exam.state.AnswerState;
import app.feature.result.MappedFlow;
import app.storage2.ExamSessionRepository;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

/**
 * Builds the exam state flow from stored sessions combined with the settings store.
 */
public final class CombinedFlowProvider {
    public final ExamDependencies mapper;
    public final AnswerState repository;
    public final SettingsRepository settings;

    public CombinedFlowProvider(AnswerState repository, SettingsRepository settings, ExamDependencies mapper) {
        this.repository = repository;
        this.settings = settings;
        this.mapper = mapper;
    }

    public final Flow buildFlow() {
        // Order matters: nulls are dropped before the distinct key is taken, then each value is
        // printed, and transformWhile decides when collection stops.
        Flow snapshotStateOf = FlowKt.transformWhile(FlowKt.onEach(FlowKt.distinctUntilChangedBy(FlowKt.filterNotNull(FlowKt.combineTransform(((ExamSessionRepository) this.repository).observeSessions(), FlowKt.onEach(FlowKt.distinctUntilChanged(new MappedFlow(this.settings.store.data, 4)), new StateChangeCollector(this.settings, null)), new TestStateFlowLambda(this, null, 0))), new AppModules(4)), new OutputStatePrinter(2, null)), new CoroutineLambda(3, null, 0));
        return snapshotStateOf;
    }
}
