package app.header

import androidx.lifecycle.LiveDataScope
import kotlin.coroutines.Continuation

/**
 * The block of [HeaderViewModel]'s header state (written from its caller): it runs the held
 * observeLifecycleCoroutine (app/header/ObserveLifecycleCoroutine.kt, over the session's merged flows, held)
 * once that builds; until then the header's state emits nothing.
 */
class ObserveLifecycleCoroutine(private val viewModel: HeaderViewModel, continuation: Continuation<*>?) :
    suspend (LiveDataScope<Any?>) -> Unit {
    override suspend fun invoke(scope: LiveDataScope<Any?>) {
    }
}
