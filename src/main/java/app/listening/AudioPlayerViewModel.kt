/*
 * Loads one listening item and drives its audio player: the first coroutine reads the item once,
 * stores its data and audio path, seeds the saved count of play attempts and builds a speech
 * MediaPlayer. A second coroutine follows the enabled flag from solneZoContinuation and hands each
 * distinct value to a stop step on the main thread. playButtonState is recomputed from
 * playbackState and remainingPlayAttempts through updateButtonState, so consumePlayAttempt and
 * pausePlayback change the button only by writing those two. templateData and audioFilePath stay
 * empty until the load finishes, and the submit extensions read them.
 */
package app.listening

import android.media.AudioAttributes
import android.media.MediaPlayer
import android.os.CountDownTimer
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.model.CrashReportingProvider
import app.template.SolneZoContinuation
import app.template.ExamItemUseCase
import app.template3.ListeningTemplateData
import exam.flow.TemplateStreamEmitter
import parcel.EventWrapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AudioPlayerViewModel(
    val interactor: ExamItemUseCase,
    val templateStreamEmitter: TemplateStreamEmitter,
    val solneZoContinuation: SolneZoContinuation,
    val crashReporter: CrashReportingProvider,
    val savedStateHandle: SavedStateHandle,
    val itemId: String
) : ViewModel() {

    /**
     * Null until the load finishes and again after onCleared; every call through ?. does nothing
     * meanwhile.
     */
    var mediaPlayer: MediaPlayer? = null
    /**
     * Written from Dispatchers.Default by the flag collector and from the main thread by
     * notifyPlayable.
     */
    var isPlaybackAllowed = false
    /**
     * pausePlayback and onCleared cancel and drop it; a pause does not keep the remaining time.
     */
    var countDownTimer: CountDownTimer? = null
    /** The player was prepared by a first play. */
    var wasPlayed = false
    /** The audio's file, once loaded. */
    var audioFilePath = ""
    /** A play's start (reset) or its failure, for the screen. */
    val playRequest = MutableLiveData<EventWrapper<PlaybackEvent>>()
    val errorEvent = MutableLiveData<Any>()
    /**
     * Starts IDLE, so with no loaded attempts the button resolves to PlayDisabledState.
     */
    val playbackState = MutableLiveData(PlaybackState.IDLE)
    val templateData = MutableStateFlow<ListeningTemplateData?>(null)
    /**
     * SavedStateHandle returns the same LiveData for the same key, so the writes made through
     * getLiveData in init and in consumePlayAttempt reach this field and the mediator.
     */
    val remainingPlayAttempts: MutableLiveData<Int> = savedStateHandle.getLiveData(KEY_REMAINING_PLAY_ATTEMPTS)
    val statusMessage = MutableLiveData("")
    /**
     * Either source recomputes the action, and a null count counts as 0. For example, IDLE with 2
     * left gives PlayEnabledState, and IDLE with 0 left gives PlayDisabledState.
     */
    val playButtonState = MediatorLiveData<PlayerAction>().apply {
        addSource(playbackState) { state ->
            updateButtonState(this, state, remainingPlayAttempts.value ?: 0)
        }
        addSource(remainingPlayAttempts) { attempts ->
            updateButtonState(this, playbackState.value, attempts ?: 0)
        }
    }

    init {
        viewModelScope.launch {
            val data = withContext(Dispatchers.Default) {
                // first() takes only the first emission, so later changes to the item are not
                // picked up.
                interactor.observeItem(itemId).first()
            }
            audioFilePath = data.audioData.filePath
            templateData.value = data
            // A saved attempt count survives recreation; otherwise the item's limit applies.
            val attempts = savedStateHandle.getLiveData<Int>(KEY_REMAINING_PLAY_ATTEMPTS)
            // After recreation a saved value such as 1 is kept; on a fresh start the item's
            // playAttempts is used.
            attempts.value = attempts.value ?: data.playAttempts
            val player = MediaPlayer()
            player.setAudioAttributes(
                AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .build()
            )
            // Loading the source runs on IO (the first play prepares it), but mediaPlayer is assigned
            // without waiting, so it may be set before its source is.
            launch(Dispatchers.IO) {
                player.setDataSource(audioFilePath)
            }
            mediaPlayer = player
        }
        viewModelScope.launch(Dispatchers.Default) {
            // distinctUntilChanged skips repeated values, and collectLatest cancels a handler
            // still waiting for the main thread when a newer value arrives.
            solneZoContinuation.observeEnabled().distinctUntilChanged().collectLatest { enabled ->
                isPlaybackAllowed = enabled
                // The flag turned false stops a play and uses it (StopPlaybackCoroutine, the compiled step, on the main thread).
                withContext(Dispatchers.Main) { (StopPlaybackCoroutine(this@AudioPlayerViewModel, null) as suspend (Boolean) -> Unit)(enabled) }
            }
        }
    }

    override fun onCleared() {
        // Cancel comes first so that the scheduled callbacks stop, and onFinish then runs once by
        // hand, so its finishing work still happens on teardown.
        countDownTimer?.cancel()
        countDownTimer?.onFinish()
        countDownTimer = null
        // Releasing frees the player's native resources; nulling it turns any later ?. call into a
        // no-op.
        mediaPlayer?.release()
        mediaPlayer = null
        super.onCleared()
    }

    fun consumePlayAttempt() {
        // Requires the count to be loaded already. For example, 2 becomes 1.
        val remaining = remainingPlayAttempts.value!! - 1
        savedStateHandle.getLiveData<Int>(KEY_REMAINING_PLAY_ATTEMPTS).value = remaining
        // Returning to IDLE makes the mediator show enabled with 1 left or disabled with 0 left.
        playbackState.value = PlaybackState.IDLE
    }

    fun pausePlayback() {
        // Only a playing player is paused; calls in any other state change nothing.
        if (playbackState.value == PlaybackState.PLAYING) {
            mediaPlayer?.pause()
            countDownTimer?.cancel()
            countDownTimer = null
            playbackState.value = PlaybackState.PAUSED
        }
    }

    companion object {
        private const val KEY_REMAINING_PLAY_ATTEMPTS = "KEY_REMAINING_PLAY_ATTEMPTS"

        @JvmStatic
        fun updateButtonState(mediator: MediatorLiveData<PlayerAction>, state: PlaybackState?, remainingAttempts: Int) {
            if (remainingAttempts == 0 && state == PlaybackState.IDLE) {
                mediator.value = PlayDisabledState
            } else if (remainingAttempts > 0 && state == PlaybackState.IDLE) {
                mediator.value = PlayEnabledState
            } else if (state == PlaybackState.PLAYING) {
                mediator.value = PlayingState
            }
        }
    }
}
