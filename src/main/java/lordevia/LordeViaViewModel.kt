package lordevia

import android.media.MediaPlayer
import android.media.MediaRecorder
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.valviren.coreui.RecordingManager
import com.valviren.coreui.RecordingManager.Companion.startRecording
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import recording.ReadAloudIntent
import recording.ShowNextButtonEvent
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

    /*
    The microphone check that LordeViaFragment runs (its calls, which no file held): whether the microphone
    was refused, whether the sample is being recorded (through a recording manager, built as RecordingFragment builds
    it, its amplitude polled in amplitudeJob), and the sample's player
     */
    val permissionDenied = MutableStateFlow(false)

    val checking = MutableStateFlow(false)

    private val recordingManager = RecordingManager(MediaRecorder(), get())

    private val amplitude = mutableStateOf(0)

    private val amplitudeJob = mutableStateOf<Job?>(null)

    private var samplePath: String? = null

    private val player = MediaPlayer()

    /**
     * The microphone allowed: records a sample into the pre-flight folder, from the start again (INITIAL), until
     * [stopMicrophoneCheck] (the manager's amplitude poll runs on the process's lifecycle scope: a view model has none).
     */
    fun checkMicrophone() {
        permissionDenied.value = false
        eventHandler(EmptyState.instance)
        player.reset()
        val path = koinScope.getFilePath(MICROPHONE_SAMPLE, null).getOrThrow()
        recordingManager.startRecording(path, amplitude, {
            samplePath = it
            checking.value = true
        }, amplitudeJob, ProcessLifecycleOwner.get().lifecycleScope)
    }

    /**
     * Ends the sample and plays it back; the screen then asks whether it was heard (RECORDING_AVAILABLE).
     */
    fun stopMicrophoneCheck() {
        if (!checking.value) return
        recordingManager.stopRecording(amplitudeJob.value, samplePath) { checking.value = false }
        player.setDataSource(samplePath)
        player.prepare()
        player.start()
        intentHandler(ShowNextButtonEvent(true))
    }

    fun showPermissionDeniedState() {
        permissionDenied.value = true
    }

    override fun onCleared() {
        amplitudeJob.value?.cancel()
        player.release()
    }

}

private const val MICROPHONE_SAMPLE = "microphone_check.m4a"
