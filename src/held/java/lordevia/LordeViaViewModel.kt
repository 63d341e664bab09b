package lordevia

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import recording.ReadAloudIntent
import storage.FileStore

internal class LordeViaViewModel(private val koinScope: FileStore) : ViewModel(), KoinComponent {

    /*
    UI state, starts as INITIAL with no recording violation
     */
    val uiState = MutableStateFlow(LordeViaUIState(RecorderState.INITIAL, null))

    /*
    The same flow as uiState
     */
    val state = uiState

    /*
    Channel for the intents sent through intentHandler
     */
    val intentChannel = Channel<ReadAloudIntent>(Channel.UNLIMITED)

    /*
    Intents received from intentChannel, collected in init
     */
    val eventsFlow = intentChannel.receiveAsFlow()

    /*
    Sends each intent to intentChannel from viewModelScope
     */
    val intentHandler: (ReadAloudIntent) -> Unit = IntentHandler(0, this)

    /*
    Channel for the events sent through eventHandler
     */
    val eventChannel = Channel<EmptyState>(Channel.UNLIMITED)

    /**
     * Events received from eventChannel, collected in init
     */
    private val intentsFlow = eventChannel.receiveAsFlow()

    /**
     * Type 1 routes EmptyState values to eventChannel, whose collector resets uiState.
     */
    private val eventHandler: (EmptyState) -> Unit = IntentHandler(1, this)

    init {

        /* Intents update the recording violation or the recorder state of uiState
         */
        viewModelScope.launch {
            // The field named eventsFlow carries intentChannel; its collector uses StateCollector
            // type 0.
            this@LordeViaViewModel.eventsFlow.collect(
                StateCollector(0, this@LordeViaViewModel)
            )
        }

        /*
        Events reset uiState to INITIAL with no recording violation
         */
        viewModelScope.launch {
            // The field named intentsFlow carries eventChannel; its collector uses StateCollector
            // type 1, the reset.
            this@LordeViaViewModel.intentsFlow.collect(
                StateCollector(1, this@LordeViaViewModel)
            )
        }
    }

}
