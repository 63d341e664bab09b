package app.header;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.CoroutineLiveDataKt;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import org.koin.java.KoinJavaComponent;

import app.feature.preflight.ConfigRepository;
import sollerix.GuidedTaskVisualData;

public final class HeaderViewModel
extends ViewModel {
    public final GuidedTaskVisualData headerRepository;
    public final ConfigRepository configRepository;
    public final LiveData job;
    /** Collapses the header at once (HeaderFragment jumps to its collapsed state); nothing posts it yet. */
    public final MutableLiveData<Object> collapseHeaderEvent = new MutableLiveData<>();

    public HeaderViewModel(GuidedTaskVisualData guidedTaskVisualData, ConfigRepository configRepository) {
        this.headerRepository = guidedTaskVisualData;
        this.configRepository = configRepository;
        // Starts the observation coroutine as soon as the view model is built; both repositories
        // must already be assigned.
        this.job = CoroutineLiveDataKt.liveData(new ObserveLifecycleCoroutine(this, null));
    }

    /**
     * The header's start on a fresh screen (HeaderFragment's call); its state is observed from the view
     * model's creation, so nothing more is loaded here yet.
     */
    public final void initialize() {
    }

    /** Builds the view model over the app's Koin (HeaderFragmentLambda's case 0). */
    public static final class Factory implements ViewModelProvider.Factory {
        public Factory(Fragment fragment) {
        }

        @Override
        @SuppressWarnings("unchecked")
        public <T extends ViewModel> T create(Class<T> modelClass) {
            return (T) new HeaderViewModel(KoinJavaComponent.get(GuidedTaskVisualData.class), KoinJavaComponent.get(ConfigRepository.class));
        }
    }
}
