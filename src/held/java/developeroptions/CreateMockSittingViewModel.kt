/*
 * Validates the developer-option inputs held in LiveData and starts creating a mock sitting
 * through the interactor. The view reads and writes the exposed MutableLiveData fields directly.
 * createMockSitting reads them in this order: sitting id, spoken assessment flag, core skills
 * flag. Any missing or unparsable value posts a one-shot Loading event on errors and stops.
 */
package developeroptions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.valviren.mpp.domain.developeroptions.interactors.CreateMockSittingInteractor
import parcel.EventWrapper
import app.flow.sittings.TestVariant
import kotlinx.coroutines.launch
import capture.CaptureSource

class CreateMockSittingViewModel(
    private val createMockSittingInteractor: CreateMockSittingInteractor
) : DeveloperOptionsViewModel() {

    private val errors = MutableLiveData<EventWrapper<DeveloperOptionsViewState>>()
    private val coreSkillsEnabled = MutableLiveData(true)
    private val sittingIdInput = MutableLiveData<String?>()
    private val spokenAssessmentEnabled = MutableLiveData(false)

    override fun getSittingIdInput(): MutableLiveData<String?> = sittingIdInput
    override fun getErrors(): LiveData<EventWrapper<DeveloperOptionsViewState>> = errors
    override fun getCoreSkillsEnabled(): MutableLiveData<Boolean> = coreSkillsEnabled
    override fun getSpokenAssessmentEnabled(): MutableLiveData<Boolean> = spokenAssessmentEnabled

    override fun createMockSitting() {
        val errors = errors
        // A null input or non-numeric text such as "12a" fails toInt, so nothing is launched; the
        // observer shows Loading as an "Invalid Score" toast.
        val sittingId = runCatching { sittingIdInput.value!!.toInt() }.getOrElse {
            errors.value = CaptureSource.toEvent(DeveloperOptionsViewState.Loading)
            return
        }
        val spokenAssessmentEnabled = runCatching { spokenAssessmentEnabled.value!! }.getOrElse {
            errors.value = CaptureSource.toEvent(DeveloperOptionsViewState.Loading)
            return
        }

        // A true spoken assessment flag ends the call by throwing before the core skills flag is
        // read.
        if (spokenAssessmentEnabled) throw Throwable("Spoken Assessment type is not supported yet.")

        val testVariant = TestVariant.CORE_SKILLS

        val coreSkillsEnabled = runCatching { coreSkillsEnabled.value!! }.getOrElse {
            errors.value = CaptureSource.toEvent(DeveloperOptionsViewState.Loading)
            return
        }

        // The interactor call runs in viewModelScope, so clearing the view model cancels it.
        viewModelScope.launch {
            createMockSittingInteractor(testVariant, sittingId, coreSkillsEnabled)
        }
    }
}
