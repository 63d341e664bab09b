package app.writing.session

import androidx.media3.common.PlaybackException
import kotlinx.coroutines.flow.StateFlow

/**
 * A writing template's view model as its screen drives it (written from `WritingViewModel`, which implements it;
 * no file declared it): the screen's state, whether an answer is being handed in, the typed answer, the audio's
 * play and its failure, the answer handed in and the item's time run out.
 */
interface ViewModelWithActions {
    val uiState: StateFlow<ExamItemBase>
    val isSubmitting: StateFlow<Boolean>

    fun updateInputText(text: String)

    fun submitDictation()

    fun submitAnswer()

    fun onTimeout()

    fun submitAudioError(error: PlaybackException)
}
