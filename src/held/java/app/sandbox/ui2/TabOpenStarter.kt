/*
 * Runs a new TabOpenCollector each time the fragment's view lifecycle reaches STARTED and cancels
 * it when the view stops.
 */
package app.sandbox.ui2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal class TabOpenStarter(
    private val fragment: WebModuleFragment,
) {
    suspend fun start() {
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            TabOpenCollector(fragment).collect()
        }
    }
}
