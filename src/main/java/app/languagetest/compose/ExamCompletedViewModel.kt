package app.languagetest.compose

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.flow.sittings.FlowType
import app.payment.ScoreDeliveryDurationRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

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
}
