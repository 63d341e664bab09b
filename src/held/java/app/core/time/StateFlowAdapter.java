/*
 * Serves both flows of SessionProvider from one CombinedFlowProvider. primaryFlow wraps a newly
 * built flow with 10, and secondaryFlow wraps another new one with 11.
 */
package app.core.time;

import exam.flow.CombinedFlowProvider;

import sources.SessionProvider;

import app.feature.result.MappedFlow;

import kotlinx.coroutines.flow.Flow;

public final class StateFlowAdapter implements SessionProvider {
    public final CombinedFlowProvider source;

    public StateFlowAdapter(CombinedFlowProvider combinedFlowProvider) {
        this.source = combinedFlowProvider;
    }

    @Override // sources.SessionProvider
    public final Flow primaryFlow() {
        // Each method calls buildFlow itself, so the primary and secondary flows rest on separate
        // built flows.
        Flow flow = this.source.buildFlow();
        return new MappedFlow(flow, 10);
    }

    @Override // sources.SessionProvider
    public final Flow secondaryFlow() {
        Flow flow = this.source.buildFlow();
        return new MappedFlow(flow, 11);
    }
}
