package app.quaravo.listeners;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MediatorLiveData;

import app.ui.components.GenericErrorViewModel;

import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Contract for score screens: it exposes score streams, saved state and navigation, and loads,
 * retries or selects a skill.
 */
public abstract class ScoreViewModel extends ViewModel {
    public abstract LiveData getCefrScoreLiveData();

    public abstract LiveData getEnglishScoreLiveData();

    public abstract GenericErrorViewModel getNavigator();

    public abstract MutableStateFlow getScoreStateFlow();

    public abstract MediatorLiveData getSavedState();

    public abstract void loadScore();

    public abstract void retry();

    public abstract void selectSkill(int skillIndex);
}
