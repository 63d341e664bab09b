package developeroptions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import parcel.EventWrapper

/**
 * The create-score dialog's view model, as its dialog and binding name it; CreateSittingViewModel implements it.
 * Written from those members; no file held it.
 */
abstract class CreateSittingLocalViewModel : ViewModel() {
    abstract val result: MutableLiveData<EventWrapper<CreateSittingViewModelError>>
    abstract val countInput: MutableLiveData<String>
    abstract val skillInput: MutableLiveData<String>
    abstract val typeInput: MutableLiveData<String>
    abstract val categoryInput: MutableLiveData<String>
    abstract val skillNames: LiveData<List<String>>
    abstract val typeNames: LiveData<List<String>>
    abstract val categoryNames: LiveData<List<String>>
    abstract fun submit()
}
