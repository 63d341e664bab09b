package state

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import parcel.EventWrapper

/**
 * The sign-in screen's view model: the provider buttons post their sign-in request to [events],
 * once each (Google, Facebook and Microsoft sign-in are not rebuilt: nothing starts them).
 */
class AuthenticationViewModel : ViewModel() {
    @JvmField
    val events = MutableLiveData<EventWrapper<ProviderRequest>>()
}
