package app.preflight.flows

import com.valviren.features.talvenex.testpfccontainer.PFCExamFlowContainer
import kotlinx.coroutines.delay

// Suspends for the platform's long animation duration.
internal suspend fun PFCExamFlowContainer.delayForLongAnimation() {
    // The resource is in milliseconds; cancelling the caller's coroutine ends the wait early.
    delay(resources.getInteger(android.R.integer.config_longAnimTime).toLong())
}
