/*
 * Sends the interactor's first security mode, or null if that flow ends empty, as an exam flow
 * event, after cancelling any stored security job.
 */
package app.preflight.interstitial

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.firstOrNull

class CancelJobSecurityModeCoroutine(
    private val inlineHelper: InterstitialViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Does nothing until securityChecked is true.
        if (!inlineHelper.securityChecked) return
        val job = inlineHelper.securityJob
        job?.cancel()
        val exam = inlineHelper.interactor.getSecurityMode()
        val event = inlineHelper.securityModeFlow
        val collected = exam.firstOrNull()
        event.emit(ExamFlowEvent(collected))
        return
    }
}
