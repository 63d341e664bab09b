// Stand-in for the payment SDK's fraud-detection data refresh (Stripe Android's fraud detection
// repository), which the app starts at launch: the real one sends device signals to the payment
// provider's server; this one runs in the given context and sends nothing.
package payments

import android.content.Context
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

class StartupTask(context: Context, val scopeContext: CoroutineContext)

class StartupTaskRun(task: StartupTask, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
    }
}
