/*
 * Wraps the sink in a MutableStateHolder that carries the caller scope's coroutine context, then
 * runs the collect lambda with it, so the state flow's values are delivered into the sink.
 */
package app.flow4

import kotlinx.coroutines.CoroutineScope
import recomposer.MutableStateHolder
import recomposer.StateHolder

class ScopedCollectLambda(
    private val collectLambda: CollectStateFlowLambda,
    private val sink: StateHolder<Any?>,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        collectLambda(
            MutableStateHolder(
                sink,
                scope.coroutineContext,
                1
            )
        )
    }
}
