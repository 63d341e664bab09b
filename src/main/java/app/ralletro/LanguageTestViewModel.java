package app.ralletro;

import app.di.SelectorFunction;
import app.di2.EquivalenceCheck;
import app.feature.preflight.PreflightComponent;
import app.flow.items.TransformFlow;
import app.flow.CombineStep;
import app.flow.FlowBuilders;
import app.flow.OnEachStep;
import app.flow.OnStartStep;
import app.flow.SytarelResourceStore;
import exam.flow.AudioWarningEmitter;

import android.app.Application;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.MutableLiveData;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import org.koin.java.KoinJavaComponent;

/**
 * Joins sytarel state and reactions into a flow, collected on the Default dispatcher and tied
 * to the viewModel scope.
 */
public final class LanguageTestViewModel extends AndroidViewModel {
    public final MutableLiveData uiState;

    public LanguageTestViewModel(PreflightComponent dependencies, Application application) {
        super(application);
        FlowBuilders flowBuilders = dependencies.flowBuilders;
        Flow stateFlow = ((SytarelResourceStore) flowBuilders.stateStore).observeState();
        // Repeated mapped states are dropped before they are combined, so reactions alone drive
        // any re-emission.
        Flow distinctStates = FlowKt.distinctUntilChanged(new TransformFlow(stateFlow, 23), new EquivalenceCheck(27));
        Flow reactionFlow = ((SytarelResourceStore) flowBuilders.reactionStore).observeReactions();
        // transformLatest cancels unfinished work when a new combined value arrives; the
        // collection stops when the view model's scope is cancelled.
        FlowKt.launchIn(FlowKt.onEach(FlowKt.flowOn(FlowKt.onStart(FlowKt.onEach(FlowKt.distinctUntilChangedBy(FlowKt.transformLatest(FlowKt.combine(distinctStates,
                new TransformFlow(reactionFlow, 22), new CombineStep(3, null)), new AudioWarningEmitter()), new SelectorFunction(26)),
                new OnStartStep(flowBuilders, null)), new OnEachStep(2, null)), Dispatchers.getDefault()), new UiStateUpdater(this, null)),
                ViewModelKt.getViewModelScope(this));
        // uiState is assigned after the collection is launched, so the updater must not touch it
        // before the constructor finishes.
        this.uiState = new MutableLiveData(new BannerState(null));
    }

    /**
     * Builds the view model over the app's Koin (ExamScreenFactory's case 1): the sytarel stores' component
     * and the application.
     */
    public static final class Factory implements ViewModelProvider.Factory {
        public Factory(Fragment fragment) {
        }

        @Override
        @SuppressWarnings("unchecked")
        public <T extends ViewModel> T create(Class<T> modelClass) {
            return (T) new LanguageTestViewModel(KoinJavaComponent.get(PreflightComponent.class), KoinJavaComponent.get(Application.class));
        }
    }
}
