/*
 * Chooses, by the kind fixed at construction, one of two flows over the stored source object. Kind
 * 0 reads the repository held inside a RepositoryHolder. Every other kind reads the nullable state
 * of a StoredDataRepository. The run-time type of the source must match the kind, because each
 * branch casts it.
 */
package app.core.time;

import exam.flow.CollectWrapperLambda;
import exam.flow.RepositoryHolder;

import app.storage2.ExamSessionRepository;
import app.repository.HttpClient;
import app.repository.StoredDataRepository;
import app.feature.result.MappedFlow;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

public final class FlowSource {
    /**
     * Only 0 is tested; every other value shares the default branch.
     */
    public final int kind;
    public final Object source;

    public FlowSource(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    // Kind 0 wraps the stored sessions in a flow builder; any other kind maps the non-null states
    public final Flow createFlow() {
        switch (kind) {
            case 0:
                {
                    Flow flow = ((ExamSessionRepository) ((RepositoryHolder) source).repository).observeSessions();
                    // FlowKt.flow yields a cold flow, so the lambda runs again for each collector.
                    return FlowKt.flow(new CollectWrapperLambda(flow, null));
                }
            default:
                {
                    // filterNotNull drops null emissions before the mapping built with 15 sees
                    // them.
                    Flow flow = FlowKt.filterNotNull(((StoredDataRepository) (HttpClient) source).state);
                    return new MappedFlow(flow, 15);
                }
        }
    }
}
