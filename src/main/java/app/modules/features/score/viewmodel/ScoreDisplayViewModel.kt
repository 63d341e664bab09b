/*
 * Loads the last score once, when the view model is created, and publishes it: a success fills the
 * CEFR level name and title, then moves the state from Loading to Ready with the English score; an
 * error moves it to NoScore. Revealing only sets isScoreRevealed, and continuing posts a one-shot
 * navigation event that carries no token.
 */
package app.modules.features.score.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.core.usecases.GetScoreUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import parcel.EventWrapper

/**
 * The last score, counted up and revealed: its English score, CEFR level and title; once revealed,
 * the screen offers to go on. Written from ScoreDisplayFragment's and its binding's calls.
 */
class ScoreDisplayViewModel(private val getScoreUseCase: GetScoreUseCase) : ViewModel() {

    private val _state = MutableLiveData<ScoreDisplayState>(ScoreDisplayState.Loading)
    val state: LiveData<ScoreDisplayState> = _state

    private val _title = MutableStateFlow<CefrTitle?>(null)
    val title: StateFlow<CefrTitle?> = _title

    val cefrLevel = MutableLiveData("")

    val isScoreRevealed = MutableLiveData(false)

    private val _navigation = MutableLiveData<EventWrapper<ScoreDestination>>()
    val navigation: LiveData<EventWrapper<ScoreDestination>> = _navigation

    init {
        viewModelScope.launch {
            when (val lastScore = getScoreUseCase.getLastScore()) {
                is ResultWrapper.Success -> {
                    // Level and title are set before the state turns Ready, so a Ready observer
                    // already finds them filled.
                    cefrLevel.value = lastScore.data.cefrScore.name
                    // Null when no CefrTitle entry has the level's name.
                    _title.value = CefrTitle.of(lastScore.data.cefrScore)
                    _state.value = ScoreDisplayState.Ready(lastScore.data.englishScore)
                }
                is ResultWrapper.Error -> _state.value = ScoreDisplayState.NoScore
            }
        }
    }

    /**
     * The score argument is not read.
     */
    fun onScoreRevealed(score: Int) {
        isScoreRevealed.value = true
    }

    fun onContinueClicked() {
        _navigation.value = EventWrapper(ScoreDestination.WithoutToken)
    }
}
