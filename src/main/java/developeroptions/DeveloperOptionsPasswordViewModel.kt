/*
 * Holds the password dialog's state: ValidatePasswordCoroutine reads result and writes uiState and
 * events, and PasswordDialogObserver renders them.
 */
package developeroptions

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.fetch.ItemFetcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class DeveloperOptionsPasswordViewModel(
    internal val interactor: ItemFetcher
) : ViewModel() {
    val result: MutableLiveData<String> = MutableLiveData()

    /**
     * There is no replay, so events emitted while nothing collects are lost.
     */
    val events: MutableSharedFlow<Any> = MutableSharedFlow(extraBufferCapacity = 10)

    val uiState: MutableStateFlow<Any> = MutableStateFlow(
        ScanLoading
    )
}
