/*
 * Holds the text inputs of a mock-sitting form, offers the enum names that can fill two of them,
 * and on request parses the inputs and asks CreateMockSittingInteractor to create a remote mock
 * sitting. createMockSitting reads the three MutableLiveData inputs, raises loadingState around
 * the interactor call, and reports exactly one of INVALID_INPUT, ERROR or SUCCESS through
 * eventsLiveData. Events emitted while no observer is collecting are not kept.
 */
package developeroptions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.flow.sittings.TestVariant
import com.valviren.kmp.core.domain.models.SecurityMode
import com.valviren.mpp.domain.developeroptions.interactors.CreateMockSittingInteractor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

public class DeveloperOptionsViewModel(
    private val createMockSittingInteractor: CreateMockSittingInteractor,
) : CreateScoredViewModel() {

    /**
     * With no replay, a new observer never sees a past result; the buffer of 10 lets emit return
     * without waiting on a slow collector.
     */
    private val events: MutableSharedFlow<ScoredSittingResult> = MutableSharedFlow(
        replay = 0,
        extraBufferCapacity = 10
    )

    override val eventsLiveData: LiveData<ScoredSittingResult> = events.asLiveData()

    override val sittingCountInput: MutableLiveData<String> = MutableLiveData()

    override val assessmentTypeInput: MutableLiveData<String> = MutableLiveData()

    override val securityModeInput: MutableLiveData<String> = MutableLiveData()

    /**
     * These names are exactly what SecurityMode.valueOf accepts, so any entry picked from this
     * list parses in createMockSitting.
     */
    override val securityModeNames: LiveData<List<String>> = liveData {
        emit(SecurityMode.values().map { it.name })
    }

    // 1 while a mock sitting is being created, 0 otherwise
    private val loadingCounter: MutableStateFlow<Int> = MutableStateFlow(0)

    override val loadingState: LiveData<Int> = loadingCounter.asLiveData()

    override val assessmentTypeNames: LiveData<List<String>> = liveData {
        emit(TestVariant.values().map { it.name })
    }

    /**
     * Reads all three inputs first; any missing or unparsable input emits INVALID_INPUT and creates
     * nothing.
     */
    override fun createMockSitting() {
        // Parsing and the interactor call run on Dispatchers.Default, off the main thread, and
        // stop if viewModelScope is cancelled.
        viewModelScope.launch(Dispatchers.Default) {

            val sittingCount: Int
            val assessmentType: TestVariant
            val securityMode: SecurityMode

            // The !! and the parse calls throw on a null, non-numeric or unknown-name input, and
            // the catch turns all of them into the INVALID_INPUT event.
            try {
                // For example, "3" gives 3, while "3.5" or "abc" throw NumberFormatException.
                sittingCount = sittingCountInput.value!!.toInt()
                assessmentType = TestVariant.valueOf(assessmentTypeInput.value!!)
                securityMode = SecurityMode.valueOf(securityModeInput.value!!)
            } catch (error: Throwable) {
                events.emit(ScoredSittingResult.INVALID_INPUT)
                return@launch
            }

            // Raised only after all inputs parse, so invalid input never shows loading.
            loadingCounter.emit(1)

            val result = createMockSittingInteractor.addMockRemoteSitting(
                assessmentType,
                securityMode,
                sittingCount,
                null
            )

            // Cleared before the outcome event on both the success and the failure path; only
            // whether the result failed is used.
            loadingCounter.emit(0)

            if (result.isFailure) {
                events.emit(ScoredSittingResult.ERROR)
            } else {
                events.emit(ScoredSittingResult.SUCCESS)
            }
        }
    }

    companion object
}
