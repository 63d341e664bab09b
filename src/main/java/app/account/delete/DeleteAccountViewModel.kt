package app.account.delete

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.ui.components.GenericErrorViewModel
import com.valviren.features.account.DeleteAccountViewState
import com.valviren.features.account.Event
import com.valviren.mpp.domain.account.AccountDetailsInteractor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DeleteAccountViewModel constructor(
    val accountInteractor: AccountDetailsInteractor,
) : ViewModel() {

    /**
     * Null until the first load finishes; both email and state skip it.
     */
    val emailState: MutableStateFlow<DeleteAccountUiState?> =
        MutableStateFlow(null)
    val email = emailState.filterNotNull()

    /**
     * No replay, so events emitted with no collector are lost; up to ten are buffered so emit
     * rarely suspends.
     */
    val events = MutableSharedFlow<Any>(
        replay = 0,
        extraBufferCapacity = 10,
    )

    // Email of the latest ready state, exposed as LiveData
    val state = emailState.filterNotNull()
        .filterIsInstance<ReadyState2>()
        .map { it.email }
        .asLiveData()

    // The outcomes the account screen signs out on, and the failures it reports, each handled once
    val deleteAccountState = events.filterIsInstance<DeleteAccountViewState>().map { Event(it) }
    val deleteAccountError = events.filterIsInstance<Throwable>().map { Event(it) }

    /**
     * Retrying from the generic error view reruns loadData.
     */
    val loadDataAction = GenericErrorViewModel(this::loadData)

    /** Whether the delete dialogs' buttons are enabled; the dialogs keep them enabled. */
    val showProgressBar: LiveData<Boolean> = MutableLiveData(true)

    init {
        loadData()
    }

    /** The confirm dialog's delete: the account is deleted on the server, off the main thread. */
    fun onDeleteAccountConfirmed() {
        viewModelScope.launch(Dispatchers.Default) { DeleteAccountRunner(this@DeleteAccountViewModel).run() }
    }

    /** The success dialog's continue: the deleted account's session is logged out. */
    fun onDeleteAccountSuccessContinue() {
        viewModelScope.launch(Dispatchers.Default) { LogOutRunner(this@DeleteAccountViewModel).run() }
    }

    /** The error dialog's contact support: the account screen opens the support e-mail. */
    fun onDeleteAccountErrorSupport() {
        viewModelScope.launch { events.emit(ContactSupport) }
    }

    fun loadData() {
        viewModelScope.launch {
            withContext(Dispatchers.Default) {
                // A failed lookup sets LoadError; a successful one sets ReadyState2 with the
                // email.
                accountInteractor.getEmail()
                    .onFailure { emailState.emit(LoadError) }
                    .onSuccess { emailState.emit(ReadyState2(it)) }
            }
        }
    }
}
