/*
 * Emits SingletonTypeB.INSTANCE on the view model's events flow, as a block that
 * viewModelScope.launch can run.
 */
package app.assessment

import app.languagetest.expandable.SingletonTypeB
import kotlinx.coroutines.CoroutineScope

internal class EmitSecondStateJob(private val viewModel: ThemeAreaViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.events.emit(SingletonTypeB.INSTANCE)
    }
}
