package app.quaravo.listeners;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import app.ui.components.GenericErrorViewModel;

import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Contract for the score display: its score state, navigation events, retry action, CEFR level and
 * label and the assessment's state, and its dismiss, certificate and CEFR-update actions (under the
 * names that ScoreDisplayViewModel overrides).
 */
public abstract class ScoreViewModel extends ViewModel {
    public abstract LiveData getScoreState();

    public abstract LiveData getEventLiveData();

    public abstract GenericErrorViewModel getRefreshAction();

    public abstract MutableStateFlow getCefrScoreFlow();

    public abstract LiveData getAssessmentUiState();

    /**
     * The reached CEFR level's label (its display value), for the score display's CEFR text; null
     * until a level is known.
     */
    public abstract LiveData getCefrLabel();

    public abstract void onDismiss();

    public abstract void onAssessmentClick();

    public abstract void updateCefrScore(int score);
}
