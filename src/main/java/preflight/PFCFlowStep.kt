package preflight

import android.content.Context
import app.preflight.flows.PFCContainerViewModel

/**
 * A step of the open test's pre-flight flow, which the open container enters as its events bring it (written from the
 * container's observer, the one member it calls; nothing emits a step yet).
 */
interface PFCFlowStep {
    fun enterFlow(context: Context, viewModel: PFCContainerViewModel)
}
