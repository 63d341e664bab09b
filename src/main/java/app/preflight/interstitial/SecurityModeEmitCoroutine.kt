/*
 * Marks the security check done after one second, then waits 1.5 seconds more and emits the
 * interactor's first security mode, or null, as an exam flow event.
 */
package app.preflight.interstitial

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.firstOrNull

class SecurityModeEmitCoroutine(
    private val inlineHelper: InterstitialViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(1000L)
        inlineHelper.securityChecked = true
        delay(1500L)
        val event = inlineHelper.securityModeFlow
        val exam = inlineHelper.interactor.getSecurityMode().firstOrNull()
        event.emit(ExamFlowEvent(exam))
        return
    }
}
