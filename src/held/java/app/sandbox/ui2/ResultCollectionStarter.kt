/*
 * Runs a new SubmitResultCollector each time the fragment's view lifecycle reaches STARTED and
 * cancels it when the view stops.
 */
package app.sandbox.ui2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal class ResultCollectionStarter(
    private val fragment: WebModuleFragment,
) {
    suspend fun start() {
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            SubmitResultCollector(fragment).collect()
        }
    }
}
