/*
 * Saves the active backend URL through the interactor, then ends the process with exit code 0.
 */
package developeroptions

import kotlin.system.exitProcess

internal class ApplyBackendUrlCoroutine(private val viewModelRef: DeveloperOptionsViewModel2) {
    suspend operator fun invoke() {
        val url = viewModelRef.activeUrl.value ?: return
        viewModelRef.interactor.applyBackendUrl(url)
        exitProcess(0)
    }
}
