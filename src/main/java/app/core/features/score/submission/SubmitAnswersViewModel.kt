package app.core.features.score.submission

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.score.interactors.SubmitAnswersInteractor
import kotlinx.coroutines.launch
import parcel.EventWrapper

/**
 * Sends the locked-in answers to be scored; while they are sent the screen shows its progress, and a
 * failure shows the retry. Written from SubmitAnswersFragment's and its binding's calls.
 */
class SubmitAnswersViewModel(private val submitAnswersInteractor: SubmitAnswersInteractor) : ViewModel() {

    private val _stateEvent = MutableLiveData<EventWrapper<SubmitAnswersState>>()
    val stateEvent: LiveData<EventWrapper<SubmitAnswersState>> = _stateEvent

    val isSubmitting = MutableLiveData(false)

    val isFailed = MutableLiveData(false)

    fun submitAnswers() {
        isSubmitting.value = true
        isFailed.value = false
        viewModelScope.launch {
            val scored = submitAnswersInteractor.submitAnswers() is ResultWrapper.Success
            isSubmitting.value = false
            isFailed.value = !scored
            _stateEvent.value = EventWrapper(if (scored) SubmitAnswersState.Completed else SubmitAnswersState.Failed)
        }
    }
}
