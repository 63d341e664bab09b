package app.header

import androidx.lifecycle.LiveDataScope
import kotlin.coroutines.Continuation

/**
 * The block of [HeaderViewModel]'s header state (written from its caller): it runs
 * observeLifecycleCoroutine (app/header/ObserveLifecycleCoroutine.kt, over the session's flows).
 */
class ObserveLifecycleCoroutine(private val viewModel: HeaderViewModel, continuation: Continuation<*>?) :
    suspend (LiveDataScope<Any?>) -> Unit {
    override suspend fun invoke(scope: LiveDataScope<Any?>) {
        scope.observeLifecycleCoroutine(viewModel)
    }
}
