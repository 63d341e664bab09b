package app.languagetest.compose

import androidx.lifecycle.DEFAULT_ARGS_KEY
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import app.flow.sittings.FlowType
import app.payment.ScoreDeliveryDurationRepository
import examend.ExamEndFragmentArgs
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.koin.core.Koin

class ExamCompletedViewModel(
    val assessmentFlowType: FlowType,
    val scoreDeliveryDurationRepository: ScoreDeliveryDurationRepository,
) : ViewModel() {

    /**
     * Starts in the loading state until the duration fetch completes.
     */
    private val _uiState = MutableStateFlow<ExamCompletedViewModelState>(ExamCompletedLoading)
    val uiState: StateFlow<ExamCompletedViewModelState> = _uiState

    init {
        viewModelScope.launch {
            // If the repository fails, the screen still shows content, with "24 hours" as the
            // fallback duration.
            val result =
                runCatching { scoreDeliveryDurationRepository.fetchScoreDeliveryDuration() }.getOrNull() ?: "24 hours"

            _uiState.value = ExamCompletedContent(result, assessmentFlowType)
        }
    }

    /**
     * Builds the view model over the app's Koin (written from the screen, which makes it with its Koin): the flow
     * type's name is the screen's argument, as the exam end hands it on; the duration's repository is Koin's.
     */
    class Factory(private val koin: Koin) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T =
            ExamCompletedViewModel(
                FlowType.valueOf(ExamEndFragmentArgs.fromBundle(requireNotNull(extras[DEFAULT_ARGS_KEY])).flowType),
                koin.get()
            ) as T
    }
}
