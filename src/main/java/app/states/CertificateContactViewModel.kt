package app.states

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The certificate contact dialog's view model (in no file; written from the dialog's and its binding's calls): its
 * exit and OK clicks become [onClickEvent]s.
 */
class CertificateContactViewModel : ViewModel() {
    /** No replay, so a click emitted while nothing collects is lost. */
    val events = MutableSharedFlow<ContactDialogEvent>()

    val onClickEvent: LiveData<ContactDialogEvent> = events.asLiveData()
}
