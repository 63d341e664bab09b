package app.core.features.score.resending

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import parcel.EventWrapper

/** Where the resend prompt goes next (written from ResendAnswersDialogFragment's cases). */
abstract class ResendAnswersNavigation

object NavigateToScoreGraph : ResendAnswersNavigation()

object NavigateToDeleteAnswers : ResendAnswersNavigation()

/**
 * The resend prompt: resending enters the score graph, which submits the stored answers again;
 * the other button goes on to deleting them. Written from ResendAnswersDialogFragment's calls.
 */
class ResendAnswersViewModel : ViewModel() {

    val isLoading: LiveData<Boolean> = MutableLiveData(false)

    private val _navigationEvent = MutableLiveData<EventWrapper<ResendAnswersNavigation>>()
    val navigationEvent: LiveData<EventWrapper<ResendAnswersNavigation>> = _navigationEvent

    fun resendAnswers() {
        _navigationEvent.value = EventWrapper(NavigateToScoreGraph)
    }

    fun deleteAnswers() {
        _navigationEvent.value = EventWrapper(NavigateToDeleteAnswers)
    }
}

/** The prompt's primary button: resend. */
class ResendAnswersPrimaryAction(private val viewModel: ResendAnswersViewModel) : () -> Unit {
    override fun invoke() = viewModel.resendAnswers()
}

/** The prompt's secondary button: delete the answers instead. */
class ResendAnswersSecondaryAction(private val viewModel: ResendAnswersViewModel) : () -> Unit {
    override fun invoke() = viewModel.deleteAnswers()
}

/** The buttons take clicks while nothing is loading. */
class ResendAnswersTransformer : (Boolean) -> Boolean {
    override fun invoke(isLoading: Boolean) = !isLoading
}
