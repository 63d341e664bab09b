/*
 * Drives the section start screen through a 30-second countdown that ticks every second and keeps
 * its remaining seconds in the SavedStateHandle. A shared flow fed from the repository's section
 * source is exposed to the screen as filtered LiveData. When the countdown finishes or the user
 * skips, a one-shot SectionIntroFinished event is posted to sectionTitle. onCleared detaches the
 * callbacks before cancelling, so no tick or finish arrives after the model is gone.
 */
package app.section.start

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.launch
import app.exam.model2.SectionStartContent
import parcel.EventWrapper
import sollerix.ScoreFetcher

internal class SectionStartViewModel(
  private val savedStateHandle: SavedStateHandle,
  private val sectionId: String,
  internal val sectionRepository: ScoreFetcher
) : ViewModel() {

  internal val sectionTitle = MutableLiveData<EventWrapper<SectionIntroFinished>>()

  /**
   * Starts at 30000 / 1000 = 30 seconds unless a saved value is restored from the handle.
   */
  internal val timerValue: MutableLiveData<Int> =
    savedStateHandle.getLiveData(
      KEY_TIMER_CURRENT_VALUE,
      (SECTION_INTRO_LONG_DELAY.toDouble() / 1000).toInt()
    )

  // countdown Timer
  private val timer =
    FetchCertificateContinuation(SECTION_INTRO_LONG_DELAY, SECTION_INTRO_SHORT_DELAY).apply {
      onFinish = ::onSectionIntroFinished
      // Division truncates to whole seconds, so 29500 ms left shows 29.
      onTick = { millisUntilFinished -> timerValue.value = (millisUntilFinished / 1000).toInt() }
    }

  /**
   * A replay of 1 gives each new collector the latest content, and dropping the oldest entry keeps
   * emitAll from suspending on a full buffer.
   */
  internal val stateFlow = MutableSharedFlow<SectionStartContent>(
    replay = 1,
    onBufferOverflow = BufferOverflow.DROP_OLDEST,
  )

  internal val timerState =
    stateFlow.filterStatePayload().onEach { }.asLiveData()

  internal val instructionState =
    stateFlow.filterInstructionPayload().onEach { }.asLiveData()

  internal val audioState =
    stateFlow.filterAudioPayload().onEach { }.asLiveData()

  init {
    viewModelScope.launch(Dispatchers.Default) {
      stateFlow.emitAll(sectionRepository.sectionSource.frameFilter())
    }
  }

  override fun onCleared() {
    timer.onFinish = null
    timer.onTick = null
    timer.cancel()
    super.onCleared()
  }

  /** Starts the section start's countdown again from its full length. */
  fun startSectionStart() {
    timer.cancel()
    timer.start()
  }

  /**
   * Consumes the section start (the compiled observer's `maybeReduce`): the sitting's section starts, so the
   * exam's state moves on to the section's first item.
   */
  fun consumeSectionStart() {
    viewModelScope.launch(Dispatchers.Default) { sectionRepository.fetchScore(sectionId) }
  }

  /** The Start click (the compiled click's case 8): the countdown stops, its saved value goes, the intro ends. */
  fun skipSectionStart() {
    timer.cancel()
    // Clears the saved remaining-seconds entry from the handle.
    savedStateHandle.remove<Int>(KEY_TIMER_CURRENT_VALUE)
    // Skipping posts the same event that a natural finish of the countdown does.
    onSectionIntroFinished()
  }

  private fun onSectionIntroFinished() {
    sectionTitle.value = EventWrapper(SectionIntroFinished)
  }

  companion object {
    private const val KEY_TIMER_CURRENT_VALUE = "KEY_TIMER_CURRENT_VALUE"
    private const val SECTION_INTRO_LONG_DELAY = 30000L
    private const val SECTION_INTRO_SHORT_DELAY = 1000L
  }
}
