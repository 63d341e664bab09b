package examend

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import app.assessment.AssessmentErrorViewModel
import app.assessment.ViewIds
import app.flow.sittings.FlowType
import com.valviren.R
import com.valviren.features.quaravo.navigation.QuaraVoBundle
import com.valviren.mpp.domain.analytics.models.PerformanceTag
import com.valviren.mpp.domain.analytics.repository.PerformanceRepository
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import sollerix.CacheTrigger

/**
 * Finishes the exam when the exam end shows (written from its callers: the screen, the language test's
 * view model factory and the provider lambdas). A finished exam with its score goes on to the exam flow's score
 * display (the main graph's scoreFragment, whose arguments they are) with the celebration's bundle and sitting,
 * one without to the exam completed screen, as AssessmentNavigator.navigateToExamCompleted routes them; a failed
 * finish can be retried.
 */
internal class ExamEndViewModel(
    private val cacheTrigger: CacheTrigger,
    private val performanceRepository: PerformanceRepository,
    private val assessmentFlowType: FlowType,
) : ViewModel() {

    private val _endState = MutableLiveData<NavDirections?>(null)
    val endState: LiveData<NavDirections?> = _endState

    private val eventChannel = Channel<NavDirections>(Channel.BUFFERED)
    val events: Flow<NavDirections> = eventChannel.receiveAsFlow()

    private val isUIEnabled = MediatorLiveData(true)
    val errorBanner = AssessmentErrorViewModel({ retry() }, R.string.dialog_error_generic_title, isUIEnabled)

    init {
        viewModelScope.launch { finishExam() }
    }

    private fun retry() {
        viewModelScope.launch { finishExam() }
    }

    suspend fun finishExam() {
        isUIEnabled.value = false
        cacheTrigger.initialize()
            .onSuccess { data ->
                performanceRepository.stopMonitoring(PerformanceTag.PROFILING_TST_START_TO_TST_END)
                val details = data.details
                if (details != null) {
                    val quaraVoBundle = QuaraVoBundle(
                        details.cefr,
                        details.assessmentUIType,
                        details.securityMode,
                        details.englishScore,
                        details.connectOrganisation,
                        data.sittingId,
                    )
                    _endState.value = EndDirections(
                        R.id.action_examEndFragment_to_scoreFragment,
                        bundleOf("quaraVoBundle" to quaraVoBundle, "sittingId" to data.sittingId)
                    )
                } else {
                    eventChannel.send(
                        EndDirections(
                            ViewIds.action_to_examCompletedFragment,
                            bundleOf("assessmentFlowType" to assessmentFlowType.name)
                        )
                    )
                }
            }
            .onFailure { isUIEnabled.value = true }
    }

    private class EndDirections(override val actionId: Int, override val arguments: Bundle) : NavDirections

    /** Builds the view model over the app's Koin, with the flow type of the fragment's arguments. */
    class Factory(private val fragment: Fragment) : ViewModelProvider.Factory, KoinComponent {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            ExamEndViewModel(
                get(),
                get(),
                FlowType.valueOf(ExamEndFragmentArgs.fromBundle(fragment.requireArguments()).flowType)
            ) as T
    }
}
