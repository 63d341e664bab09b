/*
 * Collects the held state flow into a StateCollector built from the given holder and the constant
 * 2, so each emission is passed to that holder.
 */
package app.flow4

import kotlinx.coroutines.flow.StateFlow
import recomposer.MutableStateHolder
import recomposer.StateCollector

class CollectStateFlowLambda(val stateFlow: StateFlow<Any?>) {
    suspend operator fun invoke(holder: MutableStateHolder<Any?>) {
        stateFlow.collect(StateCollector(holder, 2))
    }
}
