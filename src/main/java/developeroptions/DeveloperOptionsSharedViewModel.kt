package developeroptions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import parcel.EventWrapper

/**
 * The developer options' view model that the dialog keeps for the activity: its display-scoring
 * inputs (the binding's displayScoringViewModel: two check boxes and a text), its messages and its
 * close. Written from the dialog's and its binding's calls; no file held it.
 */
class DeveloperOptionsSharedViewModel : ViewModel() {
    private val dayChecked = MutableLiveData(false)
    private val dateChecked = MutableLiveData(false)
    private val noteText = MutableLiveData<String>()

    val message: LiveData<String?> = MutableLiveData()

    /** Taken once: the view model is the activity's, so a kept close would close the options again when they reopen. */
    val closeEvent = MutableLiveData<EventWrapper<Unit>>()

    fun dayChecked() = dayChecked

    fun dateChecked() = dateChecked

    fun noteText() = noteText

    /** The back button: the dialog closes. */
    fun close() {
        closeEvent.value = EventWrapper(Unit)
    }
}
