/*
 * Supplies EventConfig.eventFlow by building a fresh flow from the provider on each call and
 * wrapping it in a MappedFlow built with 9.
 */
package app.core.time;

import exam.flow.CombinedFlowProvider;

import sources.EventConfig;

import app.feature.result.MappedFlow;

import kotlinx.coroutines.flow.Flow;

public final class SessionFlowAdapter implements EventConfig {
    public final CombinedFlowProvider source;

    public SessionFlowAdapter(CombinedFlowProvider combinedFlowProvider) {
        this.source = combinedFlowProvider;
    }

    @Override // sources.EventConfig
    public final Flow eventFlow() {
        // buildFlow runs on every call, so two calls do not share one flow object.
        Flow flow = this.source.buildFlow();
        return new MappedFlow(flow, 9);
    }
}
