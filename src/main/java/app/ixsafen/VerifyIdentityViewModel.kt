/*
 * Holds the identity-verification screen state and an event stream. Loading starts at
 * construction: init launches VerifyStatusLoader on the Default dispatcher, and the loader writes
 * to _state directly. setVerifying later switches the state between Verifying and Idle.
 */
package app.ixsafen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.activation2.SittingActivator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

internal class VerifyIdentityViewModel(
    val repository: SittingActivator,
    val email: String,
) : ViewModel() {

    val _state = MutableStateFlow<VerifyState>(VerifyState.Loading)
    val state: StateFlow<VerifyState> = _state.asStateFlow()

    /**
     * Created with no replay and no buffer. An emit therefore suspends until current collectors
     * take the value, and the value is dropped if none are subscribed.
     */
    val _events = MutableSharedFlow<Any>()
    val events: SharedFlow<Any> = _events.asSharedFlow()

    init {
        viewModelScope.launch(Dispatchers.Default) {
            VerifyStatusLoader(this@VerifyIdentityViewModel).load()
        }
    }

    fun setVerifying(value: Boolean) {
        viewModelScope.launch {
            _state.emit(
                if (value) VerifyState.Verifying else VerifyState.Idle
            )
        }
    }

    companion object
}
