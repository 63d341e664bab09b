/*
 * Emits the interactor's full URL list once into a LiveData builder scope.
 */
package developeroptions

import androidx.lifecycle.LiveDataScope

internal class CollectAllUrlsCoroutine(private val state: DeveloperOptionsViewModel2) {
    suspend operator fun LiveDataScope<List<String>>.invoke() {
        emit(state.interactor.getAllUrls())
    }
}
