package developeroptions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The create-scored-sitting dialog's view model, as its dialog and binding name it; DeveloperOptionsViewModel
 * implements it. Written from those members; no file held it.
 */
abstract class CreateScoredViewModel : ViewModel() {
    abstract val eventsLiveData: LiveData<ScoredSittingResult>
    abstract val sittingCountInput: MutableLiveData<String>
    abstract val assessmentTypeInput: MutableLiveData<String>
    abstract val securityModeInput: MutableLiveData<String>
    abstract val securityModeNames: LiveData<List<String>>

    /** 1 while a sitting is being created (the form's flipper shows its progress), else 0. */
    abstract val loadingState: LiveData<Int>
    abstract val assessmentTypeNames: LiveData<List<String>>
    abstract fun createMockSitting()
}
