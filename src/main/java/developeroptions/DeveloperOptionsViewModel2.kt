/*
 * The view model holds the state of the developer options screen: the user id, the active and
 * available URLs, the country input and whether it is valid, one-shot events, and the spoken and
 * writing flags. init starts three coroutines that load the country, spoken availability and
 * writing availability. These run independently and are cancelled with viewModelScope.
 * setSpokenAvailable and setWritingEnabled write through the interactor.
 */
package developeroptions

import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.valviren.mpp.domain.developeroptions.interactors.DeveloperOptionsInteractor
import java.util.Locale
import app.flow.sittings.TestVariant
import parcel.EventWrapper
import kotlinx.coroutines.launch

class DeveloperOptionsViewModel2(
    val interactor: DeveloperOptionsInteractor
) : ViewModel() {

    internal val loading = MutableLiveData<EventWrapper<DeveloperOptionsViewState>>()
    internal var items: List<String> = listOf()

    val userId = liveData {
        // If the lookup fails, a fixed message is shown in place of the id.
        emit(interactor.getUserID().getOrElse { _ -> "Unable to find user id " })
    }
    /**
     * The value is read once at construction. Afterwards only urlSelected changes it.
     */
    public val activeUrl = MutableLiveData(interactor.getActiveUrl())
    public val locales = liveData {
        emit(interactor.getAllUrls())
    }
    val errors = MutableLiveData<String>()
    val messages = MutableLiveData<String>()

    /**
     * Example: "FR" gives "France - FR", with the name in the default locale. An unrecognised code
     * shows the code itself as the name.
     */
    internal fun formatCountry(countryCode: String) =
        "${Locale("", countryCode).displayCountry} - $countryCode"

    public val sittingTypes = liveData {
        // The liveData builder runs loadCountryNames only while the LiveData has an active
        // observer.
        loadCountryNames(this@DeveloperOptionsViewModel2)
    }

    private val results = MutableLiveData<String>()

    /** The country input: the current country as formatCountry shows it (LoadCountryCoroutine), or what is typed. */
    val activeCountry = MutableLiveData<String>()

    /** False after a country input that names no country; an edit clears it. */
    val selectionValid: LiveData<Boolean> = MutableLiveData(true)

    /**
     * Any edit to the text resets selectionValid to true.
     */
    val selectionHandler = TextViewBindingAdapter.AfterTextChanged { (selectionValid as MutableLiveData<Boolean>).value = true }

    val passwordRequiredEvent = MutableLiveData<Unit>()

    val dismissEvent = MutableLiveData<EventWrapper<Unit>>()

    val copyToClipboardEvent = MutableLiveData<String>()

    val writingEnabled = MutableLiveData(true)

    private val urlSelected: (String) -> Unit = { url -> activeUrl.value = url }

    val spokenAvailable = MutableLiveData<Boolean>()

    public val notices = liveData {
        emit(TestVariant.values().toList().map { it.name })
    }

    /**
     * Completion order is not fixed, so no coroutine may rely on another having finished.
     */
    init {
        viewModelScope.launch {
            LoadCountryCoroutine(this@DeveloperOptionsViewModel2)()
        }

        viewModelScope.launch {
            SpokenAvailabilityCoroutine(this@DeveloperOptionsViewModel2)()
        }

        viewModelScope.launch {
            WritingAvailabilityCoroutine(this@DeveloperOptionsViewModel2)()
        }

    }

    private companion object

}
