/*
 * Takes only the first writing-enabled value on the Default dispatcher, turns an upstream error
 * into false, and passes the result to ItemCollector with index 1.
 */
package developeroptions

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.take

internal class WritingAvailabilityCoroutine(private val state: DeveloperOptionsViewModel2) {
    suspend operator fun invoke() {
        state.interactor.isWritingEnabled()
            .take(1)
            .catch(CatchErrorFunction(1))
            .flowOn(Dispatchers.Default)
            .collect(ItemCollector(state, 1))
    }
}
