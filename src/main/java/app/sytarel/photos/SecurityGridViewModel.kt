package app.sytarel.photos

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import org.koin.core.component.KoinComponent

internal class SecurityGridViewModel : ViewModel(), KoinComponent {

    /**
     * No replay, buffer of ten: late collectors miss earlier events, and emit suspends only when
     * ten are pending.
     */
    val events: MutableSharedFlow<PaymentProviderAdapter?> = MutableSharedFlow(0, 10)

    /**
     * The photo motivation's continue: sends the ending state to the screens of the flow that
     * collect [events].
     */
    fun emitEvent() {
        viewModelScope.launch { emitSecondEventCoroutine() }
    }

    /**
     * The flow's end (the compiled host observer's `FinalState` branch, the held `FragmentEventObserver`'s case 15):
     * clears the proctoring step off the main thread, so the sitting goes on.
     */
    fun loadRestData() {
        viewModelScope.launch { loadDataOnDefaultCoroutine() }
    }

}
