package developeroptions

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.valviren.mpp.domain.developeroptions.interactors.DeveloperOptionsInteractor
import java.util.Locale
import kotlinx.coroutines.launch

class DeveloperOptionsViewModel2(
    val interactor: DeveloperOptionsInteractor
) : ViewModel() {

    private val loading = MutableLiveData<Boolean>()
    private var items: List<String> = listOf()

    private val userId = liveData {
        // A failed lookup emits a placeholder message instead of an id, so observers always
        // receive a string.
        emit(interactor.getUserID().getOrElse { _ -> "Unable to find user id " })
    }
    /**
     * Seeded synchronously at construction; the url selection lambda below overwrites it on the
     * main thread.
     */
    public val activeUrl = MutableLiveData(interactor.getActiveUrl())
    public val locales = liveData {
        emit(interactor.getUrlList())
    }
    private val errors = MutableLiveData<String>()
    private val messages = MutableLiveData<String>()

    /**
     * An empty language tag yields just the country's display name in the default locale, e.g.
     * "GB" gives "United Kingdom - GB".
     */
    private fun formatCountry(countryCode: String) =
        "${Locale("", countryCode).displayCountry} - $countryCode"

    public val sittingTypes = liveData {
        emit(
            interactor.findAllCountryCodes().map {
            formatCountry(countryCode = it)
        })
    }

    private val results = MutableLiveData<String>()

    private val writingEnabled = MutableLiveData(true)

    private val urlSelected: (String) -> Unit = { url -> activeUrl.value = url }

    private val spokenAvailable = MutableLiveData<Boolean>()

    public val notices = liveData {
        emit(DeveloperOptionsNoticeType.values().toList().map { it.name })
    }

    /**
     * Each binding runs in its own coroutine so one long-lived callback cannot block the others;
     * all end when the view model is cleared.
     */
    init {
        viewModelScope.launch {
            interactor.getActiveSittings()
        }

        viewModelScope.launch {
            interactor.bindSpokenAvailable { isAvailable ->
                spokenAvailable.value = isAvailable
            }
        }

        viewModelScope.launch {
            interactor.bindWritingAvailable { isAvailable ->
                writingEnabled.value = isAvailable
            }
        }

    }

    private companion object

}
