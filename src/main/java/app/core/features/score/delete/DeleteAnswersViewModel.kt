package app.core.features.score.delete

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.score.interactors.DeleteAnswersInteractor
import kotlinx.coroutines.launch

/** What the delete prompt came to (written from DeleteAnswersDialogFragment's cases). */
abstract class DeleteAnswersState

/** The stored answers are deleted. */
object DeleteAnswersSuccessState : DeleteAnswersState()

/** The prompt is closed with the answers kept. */
object DeletedState : DeleteAnswersState()

object DeleteFailedState : DeleteAnswersState()

/**
 * Deletes the answers stored on the device once the user confirms. Written from
 * DeleteAnswersDialogFragment's calls.
 */
class DeleteAnswersViewModel(private val deleteAnswersInteractor: DeleteAnswersInteractor) : ViewModel() {

    private val _isDeleting = MutableLiveData(false)
    val isDeleting: LiveData<Boolean> = _isDeleting

    private val _deleteEvents = MutableLiveData<ResultWrapper.Success<DeleteAnswersState>>()
    val deleteEvents: LiveData<ResultWrapper.Success<DeleteAnswersState>> = _deleteEvents

    fun deleteAnswers() {
        _isDeleting.value = true
        viewModelScope.launch {
            val deleted = deleteAnswersInteractor.deleteAnswers() is ResultWrapper.Success
            _isDeleting.value = false
            _deleteEvents.value = ResultWrapper.Success(if (deleted) DeleteAnswersSuccessState else DeleteFailedState)
        }
    }

    fun cancel() {
        _deleteEvents.value = ResultWrapper.Success(DeletedState)
    }
}

class ConfirmDeleteListener(private val viewModel: DeleteAnswersViewModel) : () -> Unit {
    override fun invoke() = viewModel.deleteAnswers()
}

class CancelDeleteListener(private val viewModel: DeleteAnswersViewModel) : () -> Unit {
    override fun invoke() = viewModel.cancel()
}

/** The buttons take clicks while nothing is being deleted. */
class ScreenStateMapper : (Boolean) -> Boolean {
    override fun invoke(isDeleting: Boolean) = !isDeleting
}
