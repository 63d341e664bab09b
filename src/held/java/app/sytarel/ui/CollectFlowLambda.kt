package app.sytarel.ui

import collectors.FlowStateCollector
import kotlinx.coroutines.CoroutineScope
import recomposer.StateHolder

// Collects the view model's events into the two state holders; the collection never completes.
class CollectFlowLambda : suspend (CoroutineScope) -> Unit {

    val state: StateHolder
    val binding: StateHolder
    val viewModel: TellaNoViewModel

    constructor(state: StateHolder, binding: StateHolder, viewModel: TellaNoViewModel) {
        this.state = state
        this.binding = binding
        this.viewModel = viewModel
    }

    override suspend fun invoke(scope: CoroutineScope) {
        // This suspends until the events flow ends or the calling scope is cancelled. Each event
        // goes to a collector holding both state holders.
        viewModel.events.collect(FlowStateCollector(state, binding, 18))
    }
}
