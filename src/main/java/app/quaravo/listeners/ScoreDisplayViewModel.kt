package app.quaravo.listeners

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.flow.sittings.CefrLevel
import app.quaravo.ScoreStringProvider
import app.ui.components.GenericErrorViewModel
import com.valviren.mpp.domain.score.interactors.ScoreDisplayInteractor
import com.valviren.mpp.domain.score.uimodels.ScoreDisplayData
import parcel.EventWrapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

/**
 * Loads the [ScoreDisplayData] of a sitting and exposes the score state,
 * the CEFR level and the navigation events.
 */
internal class ScoreDisplayViewModel(
    private val interactor: ScoreDisplayInteractor,
    private val stringProvider: ScoreStringProvider,
    private val initialScoreData: ScoreDisplayData?,
    private val sittingId: String
) : ScoreViewModel() {

    /**
     * Starts as the error state, so until the first data arrives observers see an error, not a
     * blank.
     */
    private val _scoreState = MutableLiveData<DataStoreValue>(ErrorScoreState)
    override fun getScoreState(): LiveData<DataStoreValue> = _scoreState

    private val _eventLiveData = MutableLiveData<Any>()
    override fun getEventLiveData(): LiveData<Any> = _eventLiveData

    private val refreshAction: GenericErrorViewModel = GenericErrorViewModel(::getScoreDisplayData)
    override fun getRefreshAction(): GenericErrorViewModel = refreshAction

    private val _scoreData = MutableLiveData<ScoreDisplayData>()

    private val _cefrScoreFlow = MutableStateFlow<CefrLevel?>(null)
    override fun getCefrScoreFlow(): MutableStateFlow<CefrLevel?> = _cefrScoreFlow

    /**
     * Every branch names a concrete type, so adding a new score display type makes this when fail
     * to compile until it is handled.
     */
    private val assessmentUiState = _scoreData.map { scoreData ->
        // The interactor gives one kind of ScoreDisplayData, a finished and scored sitting (the
        // finished display); the not-started, unfinished, error and in-progress kinds are in no file.
        when (scoreData) {
            is ScoreDisplayData -> VisibleState
        }
    }

    override fun getAssessmentUiState(): LiveData<out ScoreBaseState> = assessmentUiState

    private val cefrLabel: LiveData<String?> = _cefrScoreFlow.map { it?.displayValue }.asLiveData()
    override fun getCefrLabel(): LiveData<String?> = cefrLabel

    private val _scoreDisplayTransformationViewState = _scoreData.map {
        it?.wrapInUiModel()
    }

    /**
     * Update CEFR based on the integer score that is passed to this function
     *
     * @param score The score that the CEFR should be calculated
     */
    override fun updateCefrScore(score: Int) {
        // Each band spans 100 points, so 250 gives A2 and 599 gives C1. Scores below 0 or from 600
        // up give UNKNOWN.
        val cefr = when (score) {
            in 0..99 -> CefrLevel.A0
            in 100..199 -> CefrLevel.A1
            in 200..299 -> CefrLevel.A2
            in 300..399 -> CefrLevel.B1
            in 400..499 -> CefrLevel.B2
            in 500..599 -> CefrLevel.C1
            else -> CefrLevel.UNKNOWN
        }

        viewModelScope.launch {
            // Emits only on a change. A StateFlow would drop an equal value anyway, so this just
            // skips the launch work.
            if (_cefrScoreFlow.value != cefr) {
                _cefrScoreFlow.emit(cefr)
            }
        }
    }

    init {
        // Initial data given at construction is used as is and the interactor is not called. Any
        // failure in the flow becomes the error state.
        viewModelScope.launch(Dispatchers.Default) {
            flow {
                initialScoreData?.let { emit(it) } ?: emitAll(interactor.getScoreDisplayData(sittingId))
            }
                .catch { _scoreState.postValue(ErrorScoreState) }
                .flowOn(Dispatchers.Default)
                .collectLatest { data ->
                    viewModelScope.launch {
                        // Score State
                        _scoreState.value = data.wrapInUiModel()

                        // Cefr Score
                        updateCefrScore(data.englishScore)
                        // Set after the CEFR update is requested, so assessmentUiState only
                        // changes once the score state is in place.
                        _scoreData.value = data
                    }
                }
        }
    }

    /**
     * The retry action does nothing, so refreshAction never reloads the data.
     */
    private fun getScoreDisplayData() = Unit

    /**
     *  Handles On Dismiss and routes it back to home screen.
     */
    override fun onDismiss() {
        _eventLiveData.value = EventWrapper(ItemFlowAdapter)
    }

    /**
     *  Posts a [GoToDisplayPurchaseEvent] for the assessment type of the loaded score data, if known.
     */
    override fun onAssessmentClick() {
        // Posts nothing until data has loaded or when the data has no assessment type.
        if (_scoreData.value != null) {
            val data = _scoreData.value!!
            val assessmentType = data.assessmentUIType
            if (assessmentType != null) {
                _eventLiveData.value =
                    EventWrapper(DisplayPurchaseFlow(sittingId, assessmentType))
            }
        }
    }
}
